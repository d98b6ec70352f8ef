package norterex;

import java.awt.Graphics;

/**
 * Paints the backgrounds of the character cells of a text line and the markers that point at
 * regions lying left or right of the visible part of the line.
 */
public interface ArrowPainter {
    /**
     * Paints the backgrounds of cellCount cells, starting with the cell of character startCell,
     * side by side from x, each cellWidth wide and height high; y is the top of the line.
     */
    void paintArrow(Graphics graphics, int x, int y, int startCell, int cellCount, int cellWidth, int height);

    /**
     * Paints the markers for regions that lie before firstVisible (at left) or after lastVisible
     * (at right, ending there); a negative index stands for no visible edge on that side. y is the
     * text baseline and ascent the height above it.
     */
    void paintArrowWithBorder(Graphics graphics, int left, int right, int y, int firstVisible, int lastVisible,
            int markerWidth, int markerHeight, int ascent);
}
