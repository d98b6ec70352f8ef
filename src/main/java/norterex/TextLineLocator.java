package norterex;

import java.awt.FontMetrics;

/**
 * Locates document elements from the position on a canvas and vice versa.
 */
public final class TextLineLocator {

    private final Index lines;
    private final FontMetrics metrics;
    private final TabbedTextView documentProvider;

    /**
     * Creates a new locator for a known document.
     *
     * @param context the painting context
     * @param documentProvider the document cursor to access internal document elements
     */
    public TextLineLocator(Context3 context, TabbedTextView documentProvider) {
        this.documentProvider = documentProvider;
        lines   = context.getDocument().getRoot();
        metrics = context.getFontMetrics(context.getFont());
    }

    /**
     * Locates the text element at a specified y position.
     *
     * @param y the distance of the element from the top
     *
     * @return the text element
     */
    public TextLine lineAt(int y) {
        // Lines have a fixed height; for example, height 15 and y 47 give index 3. Integer
        // division truncates, so y values from -14 to -1 also give index 0.
        int index = y / metrics.getHeight();
        return lines.getLine(index);
    }

    /**
     * Gets the top coordinate of a text line.
     *
     * @param index the line index
     *
     * @return the top coordinate of the line
     */
    public int lineTop(int index) {
        // For example, height 15 and index 3 give top 45.
        return metrics.getHeight() * index;
    }

    /**
     * Gets the top coordinate of a text line.
     *
     * @param line the text line
     *
     * @return the top coordinate of the line
     */
    public int lineTopOf(TextLine line) {
        return lineTop(lines.indexOfLine(line));
    }

    /**
     * Gets the bottom coordinate of a text line.
     *
     * @param index the line index
     *
     * @return the bottom coordinate of the line
     */
    public int lineBottom(int index) {
        // The bottom is the last pixel of the line, inclusive; for example, height 15 and index 3
        // give 59, one less than the next line's top.
        return metrics.getHeight() * (index + 1) - 1;
    }

    /**
     * Computes the bottom coordinate of the specified text line.
     *
     * @param line the text line
     *
     * @return the bottom coordinate of the line
     */
    public int lineBottomOf(TextLine line) {
        return lineBottom(lines.indexOfLine(line));
    }

    /**
     * Gets the bottom coordinate of the right line of a block.
     *
     * @param sides the corresponding text lines
     *
     * @return the bottom coordinate of the right text line
     */
    public int blockTop(SidePair sides) {
        return lineBottomOf(sides.getRight());
    }

    /**
     * Gets the top coordinate of the left line of a block.
     *
     * @param sides the corresponding text lines
     *
     * @return the top coordinate of the left text line
     */
    public int blockBottom(SidePair sides) {
        return lineTopOf(sides.getLeft());
    }

    /**
     * Calculates the top coordinate of a specified element. If the element has no
     * lines, the nearest previous element with lines is used.
     *
     * @param row     the element of a diff document
     * @param cursors the document cursor to get the element
     *
     * @return the top coordinate of the element
     */
    public int findTop(Row2 row, Index cursors) {
        // A row with lines starts at its left line's top.
        SidePair sides = TextSegments.blockRange(row.self(), cursors);
        if (sides != null) {
            return blockBottom(sides);
        }
        Row2 current = row;
        do {
            // Each pass steps one row further back from current. The gap starts under the nearest
            // earlier row's right line, or at 0 when no earlier row has lines.
            current = row.getOwner().previous(current);
            if (current == null) {
                return 0;
            }
            sides = TextSegments.blockRange(current.self(), cursors);
        }
        while (sides == null);
        return blockTop(sides);
    }

    /**
     * Calculates the bottom coordinate of a specified element. If the element has no
     * lines, the nearest following element with lines is used.
     *
     * @param row     the element of a diff document
     * @param cursors the document cursor to get the element
     *
     * @return the bottom coordinate of the element
     */
    public int findBottom(Row2 row, Index cursors) {
        SidePair sides = TextSegments.blockRange(row.self(), cursors);
        if (sides != null) {
            return blockTop(sides);
        }
        Row2 current = row;
        do {
            // Each pass steps one row further forward. With no later row that has lines, the
            // bottom falls back to findTop, so a trailing empty row has zero height.
            current = row.getOwner().next(current);
            if (current == null) {
                return findTop(row, cursors);
            }
            sides = TextSegments.blockRange(current.self(), cursors);
        }
        while (sides == null);
        return blockBottom(sides);
    }

    /**
     * Locates the offset in a specified text line.
     *
     * @param line the text row
     * @param x the x coordinate
     * @return the offset in the row at the specified x position
     */
    public int offsetAt(TextLine line, int x) {
        return documentProvider.getPainter().xToOffset(line.getText(), x);
    }

    /**
     * Locates the last offset in a specified text line before the position right of x.
     *
     * @param line the text row
     * @param x the x coordinate
     *
     * @return the offset in the row at the specified x position
     */
    public int offsetEnd(TextLine line, int x) {
        // Ends just before the offset at x+1; for example, offset 8 there gives 7. The result is
        // -1 if x+1 maps to offset 0.
        return documentProvider.getPainter().xToOffset(line.getText(), x + 1) - 1;
    }

    /**
     * Gets the x coordinate where the character at index lies in a text line.
     */
    public int xOf(TextLine line, int index) {
        return documentProvider.getPainter().measureText(line.getText(), index);
    }
}
