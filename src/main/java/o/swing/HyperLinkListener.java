package o.swing;

import java.io.IOException;

import javax.swing.JEditorPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * Shows the page of an activated link in the pane that holds the link. Entered and exited events
 * do nothing.
 */
public class HyperLinkListener implements HyperlinkListener {

    @Override
    public void hyperlinkUpdate(HyperlinkEvent event) {
        if (event.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
            try {
                ((JEditorPane) event.getSource()).setPage(event.getURL());
            } catch (IOException e) {
                e.printStackTrace(System.err);
            }
        }
    }
}
