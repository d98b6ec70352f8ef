package norterex;

/**
 * Bounds are inclusive: left 2 and right 5 give a width of 4.
 */
public class Region2 {
    private int left;
    private int right;
    private int top;
    private int bottom;

    public Region2(int left, int right, int top, int bottom) {
        // Passes when either axis is ordered. The package-private setters check nothing.
        Assertions.checkTrue(left <= right || top <= bottom);
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
    }

    public int getLeft() {
        return this.left;
    }

    public int getRight() {
        return this.right;
    }

    public int getWidth() {
        return (this.right - this.left) + 1;
    }

    public int getTop() {
        return this.top;
    }

    public int getBottom() {
        return this.bottom;
    }

    public int getHeight() {
        return (this.bottom - this.top) + 1;
    }

    void setLeft(int left) {
        this.left = left;
    }

    void setRight(int right) {
        this.right = right;
    }

    void setTop(int top) {
        this.top = top;
    }

    void setBottom(int bottom) {
        this.bottom = bottom;
    }

    @Override
    public String toString() {
        return "[" + this.left + "/" + this.right + "/" + this.top + "/" + this.bottom + "]";
    }
}
