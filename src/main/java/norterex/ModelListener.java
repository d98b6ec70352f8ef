/*
 * Callbacks for additions, removals and changes of tree table panels.
 */
package norterex;

public interface ModelListener {
    void notifyAdded(TreeTablePanel parent);

    void notifyRemoved(TreeTablePanel parent);

    void notifyChanged(TreeTablePanel node);
}
