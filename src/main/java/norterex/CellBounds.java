/*
 * Grid cell placement: row and column position, a height and width span, and four flags for
 * alignment, enabled state, border and scrolling. The constructor checks all four numbers before
 * any field is set, so every instance has a row and column of zero or more and spans of at least
 * one.
 */
package norterex;

public final class CellBounds {
    private final int row;
    private final int column;
    private final int height;
    private final int width;
    private final boolean leftAligned;
    private final boolean enabled;
    private final boolean hasBorder;
    private final boolean scrollable;

    public CellBounds(int row, int column, int height, int width,
                      boolean leftAligned, boolean enabled, boolean hasBorder, boolean scrollable) {
        // Only negative values throw here, so row and column 0 are accepted.
        if (row < 0) {
            throw new IllegalArgumentException("row must be positive");
        }
        if (column < 0) {
            throw new IllegalArgumentException("column must be positive");
        }
        // Spans start at one: a height or width of 0 throws IllegalArgumentException, and so does
        // any negative span.
        if (height < 1) {
            throw new IllegalArgumentException("height must be non-zero positive");
        }
        if (width < 1) {
            throw new IllegalArgumentException("width must be non-zero positive");
        }

        this.row = row;
        this.column = column;
        this.height = height;
        this.width = width;
        this.leftAligned = leftAligned;
        this.enabled = enabled;
        this.hasBorder = hasBorder;
        this.scrollable = scrollable;
    }

    public int getRow() {
        return row;
    }

    public int getColumn() {
        return column;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public boolean getLeftAligned() {
        return leftAligned;
    }

    public boolean getHasBorder() {
        return hasBorder;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public boolean getScrollable() {
        return scrollable;
    }
}
