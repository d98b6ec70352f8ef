/*
 * Turns a double left click on a selected leaf row of an AutoscrollTree, or ENTER while the tree
 * has focus, into a call on one ActionListener. The static installers create an instance that
 * registers itself as the tree's mouse listener and binds ENTER to the listener directly, so
 * callers keep no reference to it. A mouse click reaches the listener only after passing every
 * check in mouseClicked.
 */
package norterex;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.tree.TreePath;

/**
 * Provides a "doubleClicked" event action for tree-like components.
 */
public final class DoubleClickAction extends MouseAdapter {
    private final ActionListener listener;
    private final AutoscrollTree tree;

    public static void bindDoubleClick(AutoscrollTree tree, ActionListener listener) {
        install(tree, listener);

        tree.registerKeyboardAction(listener, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), JComponent.WHEN_FOCUSED);
    }

    /**
     * Adds a tree double-click action to the given tree.
     */
    public static void install(AutoscrollTree tree, ActionListener listener) {
        // The new instance stays reachable through the tree's mouse listener list, so dropping the
        // reference here does not lose it.
        new DoubleClickAction(tree, listener);
    }

    private DoubleClickAction(AutoscrollTree tree, ActionListener listener) {
        Checks.notNull(tree);
        Checks.notNull(listener);
        this.listener=listener;
        this.tree=tree;
        tree.addMouseListener(this);

        // pressing ENTER triggers the same action
        tree.registerKeyboardAction(listener, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), JComponent.WHEN_FOCUSED);
    }

    @Override
    public void mouseClicked(MouseEvent event) {
        if (!UiUtils.isDoubleLeftClick(event)) return;

        // With zero or several selected rows there is no single target, so nothing is fired.
        if (tree.getSelectionCount()!=1) return;

        TreePath path=tree.getSelectionPath();
        Checks.notNull(path);
        // Only leaf rows fire; double clicks on other nodes are left to the tree.
        if (!tree.getModel().isLeaf(path.getLastPathComponent())) return;

        Rectangle bounds=tree.getPathBounds(path);

        // A double click in empty space beside or below the rows keeps the old selection, so the
        // click must also fall inside the selected row's bounds.
        if (!bounds.contains(event.getX(), event.getY())) return;

        // The event carries the tree as source, the command "doubleClicked" and the mouse event's
        // modifier flags.
        listener.actionPerformed(
          new ActionEvent(tree, ActionEvent.ACTION_PERFORMED, "doubleClicked", event.getModifiers())
        );
    }
}
