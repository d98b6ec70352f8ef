package norterex;

import javax.swing.event.EventListenerList;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeModel;

/**
 * Tree model that keeps its listeners and the tree that shows it; its nodes report their changes
 * through the fire methods.
 */
public abstract class TreeModelBase implements TreeModel {
    private final EventListenerList listeners = new EventListenerList();

    /**
     * The tree this model is shown in; null until a tree was attached.
     */
    public abstract AutoscrollTree getEventSupport();

    protected abstract void setEventSupport(AutoscrollTree eventSupport);

    /**
     * Called by the tree once it shows this model (see AutoscrollTree.initListeners).
     */
    public void attachTo(AutoscrollTree tree) {
        setEventSupport(tree);
    }

    public void addTreeModelListener(TreeModelListener l) {
        listeners.add(TreeModelListener.class, l);
    }

    public void removeTreeModelListener(TreeModelListener l) {
        listeners.remove(TreeModelListener.class, l);
    }

    /**
     * Nodes are not edited in place; a changed value only redraws its node.
     */
    public void valueForPathChanged(TreePath path, Object newValue) {
        nodeChanged(path);
    }

    public void nodeChanged(TreePath path) {
        fireTreeNodesChanged(new TreeModelEvent(getEventSupport(), path));
    }

    public void fireTreeNodesChanged(TreeModelEvent e) {
        Object[] l = listeners.getListenerList();
        // Last added first, as Swing's own models notify.
        for (int i = l.length - 2; i >= 0; i -= 2) {
            ((TreeModelListener) l[i + 1]).treeNodesChanged(e);
        }
    }

    public void fireNodesInserted(TreeModelEvent e) {
        Object[] l = listeners.getListenerList();
        for (int i = l.length - 2; i >= 0; i -= 2) {
            ((TreeModelListener) l[i + 1]).treeNodesInserted(e);
        }
    }

    public void fireNodesRemoved(TreeModelEvent e) {
        Object[] l = listeners.getListenerList();
        for (int i = l.length - 2; i >= 0; i -= 2) {
            ((TreeModelListener) l[i + 1]).treeNodesRemoved(e);
        }
    }

    public void fireTreeStructureChanged(TreeModelEvent e) {
        Object[] l = listeners.getListenerList();
        for (int i = l.length - 2; i >= 0; i -= 2) {
            ((TreeModelListener) l[i + 1]).treeStructureChanged(e);
        }
    }
}
