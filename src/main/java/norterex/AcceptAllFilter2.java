/*
 * Selection mode whose accepts check passes every action item without looking at it.
 */
package norterex;

final class AcceptAllFilter2 implements SelectionMode {

    public boolean accepts(ActionItem item) {
        return true;
    }
}
