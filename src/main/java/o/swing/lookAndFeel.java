/*
 * Installs a Swing look and feel chosen by a short mode name, either before any window exists
 * (init) or live on an existing container tree (set). Both go through apply, which maps the name
 * to a class name and hands it to UIManager. getList reports the class names of the installed look
 * and feels.
 */
package o.swing;

import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UIManager.LookAndFeelInfo;
import javax.swing.UnsupportedLookAndFeelException;

public class lookAndFeel {

    public static List<String> getList() {
        LookAndFeelInfo[] lafInfo = UIManager.getInstalledLookAndFeels();
        List<String> list = new ArrayList<String>();
        for(LookAndFeelInfo info : lafInfo) list.add(info.getClassName());
        return list;
    }

    /**
     * apply must run first so that updateComponentTreeUI rebuilds the container's components with
     * the new UI delegates.
     */
    public static void set(Container container, String mode) {
        apply(mode);
        SwingUtilities.updateComponentTreeUI(container);
    }

    public static void init(String mode) {
        // This affects only frames created afterwards, so init belongs before the first JFrame is
        // built.
        JFrame.setDefaultLookAndFeelDecorated(true);
        apply(mode);
    }

    private static void apply(String mode) {

        String className;

        switch(mode) {
            case "System":
                className = UIManager.getSystemLookAndFeelClassName();
                break;

            case "Metal":
                className = UIManager.getCrossPlatformLookAndFeelClassName();
                break;

            case "Nimbus":
                className = "javax.swing.plaf.nimbus.NimbusLookAndFeel";
                break;
                
            case "Motif":
                className = "com.sun.java.swing.plaf.motif.MotifLookAndFeel";
                break;

            case "GTK+":
                className = "com.sun.java.swing.plaf.gtk.GTKLookAndFeel";
                break;
                
            // Unknown names fall back to the system look and feel; this includes the full class
            // names returned by getList, which match none of the cases.
            default:
                className = UIManager.getSystemLookAndFeelClassName();
        }

        try {
            UIManager.setLookAndFeel(className);
        } catch (UnsupportedLookAndFeelException | ClassNotFoundException
                | IllegalAccessException | InstantiationException e) {
            // On failure only a stack trace is printed, and the previous look and feel stays
            // active.
            e.printStackTrace(System.err);
        }
    }
}
