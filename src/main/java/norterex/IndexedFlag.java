/*
 * Immutable pair of an int index and a boolean flag, both fixed at construction.
 */
package norterex;

public class IndexedFlag {

    private final int index;
    private final boolean flag;

    public IndexedFlag(int index, boolean flag) {
        this.index = index;
        this.flag = flag;
    }

    public int getIndex() {
        return index;
    }

    public boolean getFlag() {
        return flag;
    }
}
