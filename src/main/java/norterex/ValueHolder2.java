/*
 * Mutable holder for one AvlNode, null until setCurrent is called and read back through
 * getCurrent.
 */
package norterex;

public class ValueHolder2 {

    private AvlNode current;

    public AvlNode getCurrent() {
        return current;
    }

    public void setCurrent(AvlNode current) {
        this.current = current;
    }
}
