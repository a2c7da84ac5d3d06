package o;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

/**
 * Classe pour simplifier l'utilisation des touches de clavier.
 *
 */
public class keyboard {

    /**
     * The modifiers that getKeyModifier and hasKeyModifier accept. SHIFT is not among them.
     */
    private static final int MODIFIER_MASK = InputEvent.CTRL_DOWN_MASK | InputEvent.META_DOWN_MASK |
            InputEvent.ALT_DOWN_MASK | InputEvent.ALT_GRAPH_DOWN_MASK;

    /**
     * Associe une commande (AbstractAction) distincte à chaque touche (KeyStroke) de clavier.
     *
     * @param component composant associé à la commande.
     * @param cond condition d'activation : soit <code>JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT</code>, soit <code>JComponent.WHEN_IN_FOCUSED_WINDOW</code>, soit <code>JComponent.WHEN_FOCUSED</code>.
     * @param keyStroke nom de la touche ou de la combinaison de touches.
     * @param action Action à effectuer lors de ce déclencheur-là.
     *
     * <p><b>Exemple :</b></p>
     * <pre>
     * AbstractAction testKeyAction=
     * new AbstractAction() {
     *          public void actionPerformed(ActionEvent evt) {
     *              <b>o.keyboard</b>.STRCpressed();
     *          }
     *      };
     *
     * <b>o.keyboard</b>.setKeyCommand((JComponent)this.getContentPane(),
     *                 	 JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT,"control STR",testKeyAction);
     * </pre>
     *
     */
    public static void setKeyCommand(
            JComponent component, int cond, String keyStroke, AbstractAction action
    ) {
        // The keystroke text is both the input-map value and the action-map key, and that shared
        // text is what links the key to the action. Calling again with the same text replaces the
        // earlier action.
        component.getInputMap(cond).put(KeyStroke.getKeyStroke(keyStroke), keyStroke);
        component.getActionMap().put(keyStroke, action);
    }

    /**
     * Associe des commandes (AbstractAction) distinctes à chaque touche (KeyStroke) de clavier.
     *
     * @param component composant associé à la commande.
     * @param keyMap tableau associatif contenant les commandes associées aux noms des touches.
     *
     * <p><b>Exemple :</b></p>
     * <pre>
     *
     *  Map map = new HashMap();
     *  map.put("shift r",new AbstractAction() {
     *      public void actionPerformed(ActionEvent e) {
     *          <b>fonction lambda</b>;
     *      }
     *  });
     *
     *  <b>o.keyboard</b>.setKeyMap(map,(JComponent)this.getContentPane());
     * </pre>
     *
     */
    public static void setKeyMap(Map<String,AbstractAction> keyMap, JComponent component) {
        // Every entry in the map gets the same condition, so each key fires whenever focus is
        // anywhere inside the component.
        int cond = JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT;
        for(Map.Entry<String, AbstractAction> entry : keyMap.entrySet()) {
            setKeyCommand(component,cond,entry.getKey(),entry.getValue());
        }
    }

    /**
     * Vérifie s'il y a une touche de fonction ou un modifieur autre que SHIFT.
     * @return <code>true</code> s'il y une touche de fonction ou un autre modifieur que SHIFT.
     */
    public static boolean isModifiedKeyEvent(KeyEvent e) {
        // SHIFT alone is not counted, so shifted letters still count as plain typing. Action keys
        // such as arrows or function keys count even with no modifier held.
        return e.isActionKey() || e.isAltDown() || e.isAltGraphDown() || e.isControlDown() ||
                e.isMetaDown();
    }

    /**
     * Retourne le ou les modifieurs associés à l'évènement clavier.
     * @return le nom du modifieur 'control','shift', etc. ou <code>null</code> si aucun modifieur.
     */
    public static String getKeyModifier(KeyEvent e) {
        int modifiersEx = e.getModifiersEx();
        // Returns null when no extended modifier is set, or when any bit outside the mask is set.
        // This test must stay identical to the one in hasKeyModifier.
        return modifiersEx > 0 && (modifiersEx & MODIFIER_MASK) == modifiersEx ? KeyEvent.getModifiersExText(modifiersEx) : null;
    }

    /**
     * Vérifie si un modifieur est associé à l'évènement clavier.
     * @return <code>true</code> s'il y a un modifieur.
     */
    public static boolean hasKeyModifier(KeyEvent e) {
        int modifiersEx = e.getModifiersEx();
        // Same test as getKeyModifier, so this is true exactly when that method returns a non-null
        // text.
        return modifiersEx > 0 && (modifiersEx & MODIFIER_MASK) == modifiersEx;
    }


}
