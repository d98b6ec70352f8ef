package norterex;

/**
 * A tree node that can be locked against collapsing.
 */
interface LockableNode {
    boolean isLocked();
}
