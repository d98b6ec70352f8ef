package norterex;

import java.awt.Rectangle;

import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;

/**
 * Pixel positions of lines and characters in a text view, taken from the view's layout.
 */
final class LayoutMetrics {

    private final JTextComponent view;

    LayoutMetrics(JTextComponent view) {
        this.view = Checks.notNull(view);
    }

    /**
     * The top y of the region's first (left) line.
     */
    public int getStart(SidePair region) {
        Rectangle rect = rectAt(region.getLeft().getStartOffset());
        return rect == null ? 0 : rect.y;
    }

    /**
     * The bottom y of the region's last (right) line; a region without one ends with its first.
     */
    public int getEnd(SidePair region) {
        TextLine last = region.getRight() != null ? region.getRight() : region.getLeft();
        Rectangle rect = rectAt(Math.max(last.getStartOffset(), last.getEndOffset() - 1));
        return rect == null ? getStart(region) : rect.y + rect.height;
    }

    /**
     * The x where the character at the given index of the line starts.
     */
    public int measureStart(TextLine line, int index) {
        Rectangle rect = rectAt(offsetIn(line, index));
        return rect == null ? 0 : rect.x;
    }

    /**
     * The x where the text of the line up to the given index ends.
     */
    public int measureEnd(TextLine line, int index) {
        Rectangle rect = rectAt(offsetIn(line, index));
        return rect == null ? 0 : rect.x;
    }

    private static int offsetIn(TextLine line, int index) {
        return line.getStartOffset() + Math.max(0, Math.min(index, line.getLength()));
    }

    /**
     * Null while the view has no layout yet.
     */
    private Rectangle rectAt(int offset) {
        int clamped = Math.max(0, Math.min(offset, view.getDocument().getLength()));
        try {
            return view.modelToView(clamped);
        }
        catch (BadLocationException ex) {
            return null;
        }
    }
}
