/*
 * Describes a pair of inclusive integer ranges, a first one (left to right) and a second one (top
 * to bottom). It exposes them both by name and through ToolbarEntry's six positional getters.
 */
package norterex;

public class Region2 implements ToolbarEntry {
    private int left;
    private int right;
    private int top;
    private int bottom;

    public Region2(int left, int right, int top, int bottom) {
        Assertions.checkTrue(left <= right || top <= bottom);
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
    }

    public int getFirstStart() {
        return this.left;
    }

    public int getFirstEnd() {
        return this.right;
    }

    public int getWidth() {
        // Both ends count: left 3 and right 5 give width 3, and getHeight works the same way for
        // top and bottom.
        return (this.right - this.left) + 1;
    }

    public int getSecondStart() {
        return this.top;
    }

    public int getSecondEnd() {
        return this.bottom;
    }

    public int getHeight() {
        return (this.bottom - this.top) + 1;
    }

    // ToolbarEntry: start, end and length of the first side, then of the second side

    public int getFirst() {
        return this.left;
    }

    public int getSecond() {
        return this.right;
    }

    public int getThird() {
        return getWidth();
    }

    public int getFourth() {
        return this.top;
    }

    public int getFifth() {
        return this.bottom;
    }

    public int getSixth() {
        return getHeight();
    }

    /**
     * These setters are package-private and, unlike the constructor, check nothing.
     */
    void setFirstStart(int left) {
        this.left = left;
    }

    void setFirstEnd(int right) {
        this.right = right;
    }

    void setSecondStart(int top) {
        this.top = top;
    }

    void setSecondEnd(int bottom) {
        this.bottom = bottom;
    }

    @Override
    public String toString() {
        // Prints left, right, top and bottom in that order, for example [3/5/10/12].
        return "[" + this.left + "/" + this.right + "/" + this.top + "/" + this.bottom + "]";
    }
}
