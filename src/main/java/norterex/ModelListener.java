/*
 * Callback interface with three notifications: added and removed, each given a parent Factory, and
 * changed, given the affected node.
 */
package norterex;

public interface ModelListener {
    void notifyAdded(Factory parent);

    void notifyRemoved(Factory parent);

    void notifyChanged(Factory node);
}
