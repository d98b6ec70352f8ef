/*
 * Paints one line of text in fixed-width cells: each non-tab character advances charWidth, the
 * width of 'm', and each tab advances to the TabExpander's next stop measured from currentX.
 * paintSegment collects ordinary characters into runs. It flushes a run at each space or tab it
 * paints separately, giving each painted piece an ArrowPainter background and, when a color was
 * supplied, a whitespace marker. While walking the characters it records the offsets where the
 * pixel selection starts and ends, which paintSelection later draws. The expected order is
 * setSelection, then setRange to reset those offsets, then paintSegment for each segment, then
 * paintSelection.
 */
package norterex;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.text.Segment;
import javax.swing.text.TabExpander;

final class LinePainter {

    /**
     * Gets positions relative to currentX, so tab stops count from the line's left edge.
     */
    private final TabExpander tabExpander;

    /**
     * y is the baseline; the top of a cell is y - lineHeight + descent.
     */
    private final int descent;

    private final int lineHeight;

    private final int charWidth;

    /**
     * Null when no color was given. Spaces are then batched with ordinary characters and no
     * whitespace markers are painted.
     */
    private final WhitespaceMarker highlighter;

    /**
     * Left pixel edge of the line; measureText, xToOffset and paintTab measure tabs from it.
     */
    private int currentX;

    /**
     * Pixel bounds of the selection, strictly ordered by setSelection.
     */
    private int selectionStart;

    private int selectionEnd;

    /**
     * Offsets relative to rangeStart where the selection begins and ends; -1 until found.
     */
    private int startHighlight;

    private int endHighlight;

    /**
     * Document offsets of the painted range; paintSegment counts character offsets from
     * rangeStart.
     */
    private int rangeStart;

    private int rangeEnd;

    public LinePainter(FontMetrics metrics, TabExpander tabExpander, Color color) {
        Checks.notNull(metrics);
        Checks.notNull(tabExpander);

        this.tabExpander = tabExpander;
        this.highlighter = color != null ? new WhitespaceMarker(color) : null;
        this.descent = metrics.getDescent();
        this.lineHeight = metrics.getHeight();
        this.charWidth = metrics.charWidth('m');
    }

    public int getCurrentX() {
        return currentX;
    }

    public void setCurrentX(int currentX) {
        this.currentX = currentX;
    }

    /**
     * Returns the pixel x where the character at startOffset begins. Example: charWidth 8,
     * currentX 10, "ab" and startOffset 2 give 26.
     */
    public int measureText(String string, int startOffset) {
        int x = currentX;

        for (int i = 0; i < startOffset; i++) {
            if (string.charAt(i) == '\t') {
                // Passing the position relative to currentX keeps tab stops anchored at the line
                // start; the difference is the tab's width.
                x += (int) tabExpander.nextTabStop(x - currentX, 0) - (x - currentX);
            } else {
                x += charWidth;
            }
        }

        return x;
    }

    /**
     * Returns the index of the character whose cell holds x, laid out as in measureText; 0 left of
     * the first cell and the string length right of the last. Example: charWidth 8, currentX 10,
     * "abc" and x 27 give 2.
     */
    public int xToOffset(String string, int x) {
        int cellX = currentX;

        for (int i = 0; i < string.length(); i++) {
            int width;
            if (string.charAt(i) == '\t') {
                // Same width rule as measureText, so the two methods agree on every cell.
                width = (int) tabExpander.nextTabStop(cellX - currentX, 0) - (cellX - currentX);
            } else {
                width = charWidth;
            }
            if (x < cellX + width) {
                return i;
            }
            cellX += width;
        }

        return string.length();
    }

    /**
     * Returns the new x position.
     */
    public int paintSegment(Segment segment, int x, int y, Graphics graphics, int lineOffset, Color fontColor, ArrowPainter arrowPainter) {
        char[] c = segment.array;
        int start = segment.offset;
        int end = start + segment.count;

        Rectangle clip = graphics.getClipBounds();
        int clipStart = clip.x;
        int clipEnd = clip.x + clip.width;

        // A lone line break at the array start or right after another break marks an empty line.
        // It gets a one-pixel background and an end-of-line marker, and 0 is returned.
        if (segment.count == 1 && (c[start] == '\n' || c[start] == '\r') &&
                (start == 0 || (c[start - 1] == '\n' || c[start - 1] == '\r'))) {
            arrowPainter.paintArrow(graphics, x, y - lineHeight + descent, 0, 0, 1, lineHeight);
            paintHighlight(graphics, x, y, clipStart, clipEnd);
            return 0;
        }

        // pixelX includes characters still waiting to be drawn, while x stays at the left edge of
        // the pending run.
        int pixelX = x;
        int unpainted = 0;
        int unpaintedStartIndex = start;
        // lineOffset must not lie before rangeStart.
        int offset = lineOffset - rangeStart;
        Checks.check(offset >= 0);

        int i;
        for (i = start; i < end; i++, offset++) {
            switch (c[i]) {
            case '\t':
            case ' ': {
                // With no marker to draw, a space is just another character in the pending run.
                if (highlighter == null && c[i] == ' ') {
                    updateSelectionRange(pixelX + charWidth, charWidth, offset);
                    unpainted++;
                    pixelX += charWidth;
                    continue;
                }

                // paint the pending characters first
                if (unpainted > 0) {
                    // The run is flushed first so that the whitespace is drawn at the correct x.
                    paintChars(graphics, c, unpaintedStartIndex, unpainted, x, y, arrowPainter, fontColor, clipStart, clipEnd);
                    x += unpainted * charWidth;
                }

                if (c[i] == '\t') {
                    // The document offset of the tab, lineOffset + (i - start), is passed on for
                    // the tab stop lookup.
                    int width = paintTab(graphics, x, y, i, lineOffset + i - start, arrowPainter, clipStart, clipEnd);
                    x += width;
                    pixelX += width;
                    updateSelectionRange(pixelX, width, offset);
                } else {
                    paintCharacter(graphics, x, y, i, arrowPainter, clipStart, clipEnd);
                    x += charWidth;
                    pixelX += charWidth;
                    updateSelectionRange(pixelX, charWidth, offset);
                }

                // The next run starts after the whitespace just painted.
                unpaintedStartIndex = i + 1;
                unpainted = 0;
                break;
            }
            // Line breaks take no pixels and are not drawn, but the loop still counts them in
            // offset.
            case '\n':
            case '\r':
                break;
            default: {
                unpainted++;
                int newPixelX = pixelX + charWidth;
                updateSelectionRange(newPixelX, charWidth, offset);
                pixelX = newPixelX;
            }
                break;
            }
        }

        if (unpainted > 0) {
            // paint the rest that we could not yet paint
            paintChars(graphics, c, unpaintedStartIndex, unpainted, x, y, arrowPainter, fontColor, clipStart, clipEnd);
            x += unpainted * charWidth;
        }

        // When the segment ends exactly at rangeEnd, an end-of-line marker is painted after the
        // last character.
        if (offset + rangeStart == rangeEnd) {
            paintHighlight(graphics, x, y, clipStart, clipEnd);
        }

        // If all painted text ends left of the selection start, the selection begins past the last
        // character. Example: x 50 with selectionStart 60 sets startHighlight to the offset after
        // the segment.
        if (x < selectionStart) {
            startHighlight = offset;
        }

        return x;
    }

    public void setSelection(int selectionStart, int selectionEnd) {
        Checks.check(selectionStart < selectionEnd);
        this.selectionStart = selectionStart;
        this.selectionEnd = selectionEnd;
    }

    public void setRange(int rangeStart, int rangeEnd) {
        Checks.check(selectionStart < selectionEnd);
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
        // Resetting to -1 lets paintSelection skip lines the selection never touched.
        this.startHighlight = -1;
        this.endHighlight = -1;
    }

    public void paintSelection(Graphics graphics, int y, ArrowPainter arrowPainter) {
        // Nothing is drawn only when neither end of the selection was found on this line.
        if (startHighlight < 0 && endHighlight < 0) {
            return;
        }
        arrowPainter.paintArrowWithBorder(graphics, selectionStart, selectionEnd, y, startHighlight, endHighlight,
                charWidth, lineHeight, lineHeight - descent);
    }

    private void updateSelectionRange(int pixelX, int charWidth, int offset) {
        // The start is in this cell when it falls in (pixelX - width, pixelX]. Example: a cell
        // spanning 10 to 18 with selectionStart 15 records this offset.
        if (pixelX - charWidth < selectionStart && pixelX >= selectionStart) {
            startHighlight = offset;
        }
        // The end is in this cell when it falls in [pixelX - width, pixelX).
        if (pixelX - charWidth <= selectionEnd && pixelX > selectionEnd) {
            endHighlight = offset;
        }
    }

    private void paintChars(Graphics graphics, char[] c, int start, int length, int x, int y, ArrowPainter marker, Color color, int clipStart, int clipEnd) {
        // Skips whole characters left of the clip. Example: clipStart 30, x 10 and charWidth 8
        // skip 2 characters and start drawing at x 26.
        int offset = Math.max(0, (clipStart - x) / charWidth);
        int newStart = start + offset;
        int newLength = length - offset;
        x += offset * charWidth;
        // Limits the run to the characters that reach the clip's right edge, rounding up so that a
        // partly visible character is drawn.
        length = Math.min(newLength, ((clipEnd - x + charWidth - 1) / charWidth));
        // A negative length, when the clip removes more characters than the run holds, means
        // nothing is drawn.
        if (length < 0) {
            return;
        }

        marker.paintArrow(graphics, x, y - lineHeight + descent, newStart, length, charWidth, lineHeight);
        graphics.setColor(color);
        graphics.drawChars(c, newStart, length, x, y);
    }

    private int paintTab(Graphics graphics, int x, int y, int i, int offset, ArrowPainter marker, int clipStart, int clipEnd) {
        int width = (int) tabExpander.nextTabStop(x - currentX, offset) - (x - currentX);

        if (x + width >= clipStart && x < clipEnd) {
            marker.paintArrow(graphics, x, y - lineHeight + descent, i, 1, width, lineHeight);

            if (highlighter != null) {
                // Moves y from the baseline up to about the middle of the line for the tab marker.
                y += descent - lineHeight / 2 - 2;
                highlighter.paintPilcrowMarker(graphics, x, y, width, 5, charWidth);
            }
        }

        return width;
    }

    private void paintCharacter(Graphics graphics, int x, int y, int i, ArrowPainter marker, int clipStart, int clipEnd) {
        // Cells wholly outside the clip are skipped.
        if (x + charWidth < clipStart) {
            return;
        }
        if (x > clipEnd) {
            return;
        }

        marker.paintArrow(graphics, x, y - lineHeight + descent, i, 1, charWidth, lineHeight);

        if (highlighter != null) {
            highlighter.paintMiddleDot(graphics, x, y);
        }
    }

    private void paintHighlight(Graphics graphics, int x, int y, int clipStart, int clipEnd) {
        if (x + charWidth < clipStart) {
            return;
        }
        if (x > clipEnd) {
            return;
        }

        if (highlighter != null) {
            highlighter.paintPilcrow(graphics, x, y);
        }
    }
}
