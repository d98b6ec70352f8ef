/*
 * Hosts a Context3 text view in a scroll pane, with this viewport installed as that pane's
 * viewport; the two factories differ only in the scroll pane class they pass. scrollToRegion
 * drives the navigation. It takes the X position from computeHorizontalPosition and derives the Y
 * position from the view's layout metrics, so that the region's middle sits at a threshold
 * fraction of the visible height. It then places the caret through selectRegion. The document, the
 * caret token and the view state are all read through the wrapped text view.
 */
package norterex;

import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JScrollPane;
import javax.swing.JViewport;

/**
 * A viewport that shows a {@link Context3} text view inside its own scroll pane.
 */
public final class DocumentViewport extends JViewport {
    private final Context3 textView;
    private final JScrollPane scrollPane;

    public static DocumentViewport createPlain(ColorScheme5 colorScheme, StatusFlags flags) {
        NarrowScrollPane scrollPane = new NarrowScrollPane();
        return new DocumentViewport(colorScheme, scrollPane, flags);
    }

    public static DocumentViewport createBordered(ColorScheme5 colorScheme, StatusFlags flags) {
        WheelScrollPane scrollPane = new WheelScrollPane();
        return new DocumentViewport(colorScheme, scrollPane, flags);
    }

    private DocumentViewport(ColorScheme5 colorScheme, JScrollPane scrollPane, StatusFlags flags) {
        Checks.notNull(colorScheme);
        Checks.notNull(flags);
        Checks.notNull(scrollPane);

        this.textView = new Context3(colorScheme, flags);

        // setup scroll pane
        this.scrollPane = scrollPane;
        // The pane must use this object as its viewport before the view is set, so the text view
        // is added to this viewport and not to a default one.
        this.scrollPane.setViewport(this);
        this.scrollPane.setViewportView(this.textView);

        // SIMPLE_SCROLL_MODE repaints the whole view on each scroll instead of copying pixels.
        setScrollMode(JViewport.SIMPLE_SCROLL_MODE);
    }

    public Context3 getTextView() {
        return this.textView;
    }

    public Document2 getDocument() {
        return this.textView.getDocument();
    }

    public JScrollPane getScrollPane() {
        return this.scrollPane;
    }

    public TextLine getTokenAtCaret() {
        int position = textView.getCaretPosition();
        // A negative caret position yields null instead of a line lookup.
        if (position < 0) return null;
        return textView.getDocument().getRoot().getLineAtOffset(position);
    }

    public void scrollToRegion(ThresholdConfig o) {
        Checks.notNull(o);

        Rectangle rect = getViewRect();
        int height = rect.height;
        int newX = computeHorizontalPosition(rect, textView, o);

        // compute new Y position
        LayoutMetrics metrics = this.textView.getMetrics();
        int startY = metrics.getStart(o.getSource());
        int endY = metrics.getEnd(o.getSource());
        // For example, startY 100 and endY 140 give a middle of 120; with a height of 400 and a
        // threshold of 0.25, newY is 120 - 100 = 20.
        double middleOfRegion = startY + (endY - startY) * 0.5;
        int newY = MathUtil.roundToInt(middleOfRegion) - MathUtil.roundToInt(height * o.getThreshold());
        // First bounded to the range 0 to startY, so the top of the region is not scrolled above
        // the view's top.
        newY = MathUtil2.clamp(0, newY, startY);
        // Then bounded so the view does not scroll past the bottom of the text view.
        newY = MathUtil2.clamp(0, newY, this.textView.getHeight() - height);

        // change location
        setViewPosition(new Point(newX, newY));

        // place caret
        int selectedOffset = o.getMode() != null
                ? o.getMinimum()
                : 0;
        selectRegion(o.getSource(), selectedOffset);
    }

    public Item2 getViewState() {
        return getDocument().getContent();
    }

    public void setDocument(Document2 document) {
        this.textView.setDocument(document);
    }

    /**
     * Moves the caret to the given character of the region's left line.
     *
     * @param source the region whose left line is used
     */
    private void selectRegion(SidePair source, int characterIndex) {
        TextLine line = source.getLeft();
        // A missing left line or a negative start offset leaves the caret where it is.
        if (line == null) return;

        int startOffset = line.getStartOffset();
        if (startOffset < 0) return;

        // An index at or past the line length is ignored. For a line of length 5, index 7 puts the
        // caret at the line start.
        if (characterIndex < line.getLength()) {
            startOffset += characterIndex;
        }
        // Offsets past the end of the document throw instead of being clamped.
        if (startOffset > this.textView.getDocument().getLength()) {
            throw new IllegalLineException("Region " + source.getLeft() + "-" + source.getRight()
                    + " (characterIndex=" + characterIndex + ") is beyond document length.");
        }

        this.textView.setCaretPosition(startOffset);
    }

    private static int computeHorizontalPosition(Rectangle viewport, Context3 componentWrapper, ThresholdConfig options) {
        TextLine tokenConstraint = options.getMode();
        if (tokenConstraint == null) {
            return Math.min(0, componentWrapper.getWidth() - viewport.width);
        }

        Insets componentInsets = componentWrapper.getInsets();

        // compute new X position
        LayoutMetrics metrics = componentWrapper.getMetrics();
        // Both edges get a 20-pixel margin plus the left inset, so the token does not end up flush
        // with the viewport edge.
        int startX = metrics.measureStart(tokenConstraint, options.getMinimum())
                + componentInsets.left
                - 20;
        int endX = metrics.measureEnd(tokenConstraint, options.getMaximum())
                + componentInsets.left
                + 20;

        int viewportEndX = viewport.x + viewport.width;

        // left of start boundary? -> scroll to start
        if (startX < viewport.x) {
            return Math.max(0, startX);
        }

        // end of end boundary is out of range?
        if (endX > viewportEndX) {
            // the token is bigger than the view port?
            if (endX - startX > viewport.width) {
                // yes -> scroll to start to see the start
                return Math.max(0, startX);
            }

            // Otherwise align the token's end with the right edge, capped at the component width.
            // For example, endX 900, width 1000 and a viewport width of 400 give 500.
            int rightMostPos = Math.min(endX, componentWrapper.getWidth());
            int scrollPos = rightMostPos - viewport.width;
            scrollPos = Math.max(0, scrollPos);
            return scrollPos;
        }

        // X is OK
        return viewport.x;
    }
}
