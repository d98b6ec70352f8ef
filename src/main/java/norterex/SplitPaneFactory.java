/*
 * Builds a horizontal split pane and binds divider shortcuts on both the tree and the table, so
 * the keys work whichever of the two has focus. Each key combines Alt with the platform modifier
 * mask. Left and right run the backward and forward move actions, up runs the maximize action, and
 * down runs the reset action.
 */
package norterex;

import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.KeyStroke;

public final class SplitPaneFactory {

    public static JSplitPane createSplitPane(JTree tree, JTable table, JComponent left, JComponent right) {
        JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
        splitPane.setLeftComponent(left);
        splitPane.setRightComponent(right);
        // A resize weight of 0 gives all extra width to the right component when the split pane
        // grows, so the left side keeps its size.
        splitPane.setResizeWeight(0.0);
        // One action instance is shared by the tree and table bindings, so both act on the same
        // split pane.
        final DividerMoveBackwardAction moveLeftAction = new DividerMoveBackwardAction(splitPane);
        // The modifiers are joined with a bitwise OR, so both must be held together with the arrow
        // key.
        UiUtils.bindActionKey(tree, moveLeftAction, 
                              KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, KeyEvent.ALT_MASK | ShortcutModifiers.modifierMask),
                              "moveLeftAction");
        UiUtils.bindActionKey(table, moveLeftAction, 
                              KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, KeyEvent.ALT_MASK | ShortcutModifiers.modifierMask),
                              "moveLeftAction");
        final DividerMoveForwardAction moveRightAction = new DividerMoveForwardAction(splitPane);
        UiUtils.bindActionKey(tree, moveRightAction,
                              KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, KeyEvent.ALT_MASK | ShortcutModifiers.modifierMask),
                              "moveRightAction");
        UiUtils.bindActionKey(table, moveRightAction,
                              KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, KeyEvent.ALT_MASK | ShortcutModifiers.modifierMask),
                              "moveRightAction");
        // Up is bound to MaximizeDividerAction under the name "moveMinimumAction"; the name is
        // only the label passed with the binding.
        final MaximizeDividerAction moveMinimumAction = new MaximizeDividerAction(splitPane);
        UiUtils.bindActionKey(tree, moveMinimumAction,
                              KeyStroke.getKeyStroke(KeyEvent.VK_UP, KeyEvent.ALT_MASK | ShortcutModifiers.modifierMask),
                              "moveMinimumAction");
        UiUtils.bindActionKey(table, moveMinimumAction,
                              KeyStroke.getKeyStroke(KeyEvent.VK_UP, KeyEvent.ALT_MASK | ShortcutModifiers.modifierMask),
                              "moveMinimumAction");
        // Down is bound to ResetDividerAction under the name "moveMaximumAction"; as with the
        // other keys, the tree and the table get identical bindings.
        final ResetDividerAction moveMaximumAction = new ResetDividerAction(splitPane);
        UiUtils.bindActionKey(tree, moveMaximumAction,
                              KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, KeyEvent.ALT_MASK | ShortcutModifiers.modifierMask),
                              "moveMaximumAction");
        UiUtils.bindActionKey(table, moveMaximumAction,
                              KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, KeyEvent.ALT_MASK | ShortcutModifiers.modifierMask),
                              "moveMaximumAction");
        return splitPane;
    }

}
