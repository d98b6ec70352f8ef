/*
 * Keeps the DocumentViewport views from the RepoHolder's toolbar aligned. When one view scrolls,
 * the others take its x position and a y position that puts matching rows at the same relative
 * height, and their carets follow the selected text's caret. The constructor registers this object
 * as change listener on every view and as caret listener on each text view. The depth counter
 * blocks re-entry while this class moves views or carets itself. lastPositions drops repeated
 * events for a view whose position has not changed.
 */
package norterex;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Keeps the scroll positions and carets of a group of text viewports in sync.
 */
public final class ScrollSyncListener implements CaretListener, ChangeListener {

    /**
     * View mapped to its view position as recorded after the last sync.
     */
    private final Map lastPositions = new HashMap();
    private final RepoHolder group;
    private boolean enabled = true;
    /**
     * Nonzero while a sync runs; the setViewPosition and setCaretPosition calls made then fire
     * events of their own, which return at once.
     */
    private int depth;

    public ScrollSyncListener(final RepoHolder group) {
        this.group = Checks.notNull(group);
        for (final Iterator it = group.getToolbar().iterator(); it.hasNext();) {
            final DocumentViewport view = (DocumentViewport) it.next();
            view.addChangeListener(this);
            view.getTextView().addCaretListener(this);
        }
    }

    public void stateChanged(final ChangeEvent e) {
        if (depth > 0) {
            // avoid infinite recursion
            return;
        }

        if (!enabled) {
            return;
        }

        final DocumentViewport newSelection = (DocumentViewport) e.getSource();
        final Point lastPos = (Point) lastPositions.get(newSelection);
        final Point currentPos = newSelection.getViewPosition();
        if (lastPos != null && lastPos.equals(currentPos)) {
            // Extern view changes trigger the sync again, which
            // would trigger it again... infinite recursions...
            return;
        }

        // The y target is recomputed only on a view's first event or after a vertical change; a
        // purely horizontal scroll keeps the other views' y positions.
        final boolean updateY = lastPos == null || lastPos.y != currentPos.y;

        Checks.check(depth == 0);
        depth++;
        try {
            for (final Iterator it = group.getToolbar().iterator(); it.hasNext();) {
                final DocumentViewport view = (DocumentViewport) it.next();
                if (view != newSelection) {
                    syncView(newSelection, view, updateY);
                }

                // Recorded for every view, the source included, so that later events reporting
                // these same positions stop at the equality check above.
                lastPositions.put(view, view.getViewPosition());
            }

            syncCaret();
        } finally {
            Checks.check(depth > 0);
            depth--;
        }
    }

    /**
     * Only the selected text's caret drives syncing.
     */
    public void caretUpdate(final CaretEvent e) {
        if (depth > 0) {
            // avoid infinite recursion
            return;
        }

        // A click into another view moves its caret before that view gains the focus; the view
        // that still has it must not pull that caret back to its own line.
        if (!enabled || e.getSource() != group.getToolbar().getSelectedComponent()) {
            return;
        }

        depth++;
        try {
            syncCaret();
        } finally {
            Checks.check(depth > 0);
            depth--;
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    private void syncCaret() {
        final FocusGroup group = this.group.getToolbar();
        final Context3 activeText = group.getSelectedComponent();

        if (activeText == null) {
            return;
        }

        final int caretPosition = activeText.getCaretPosition();
        final Index directionIndex = activeText.getDocument().getRoot();
        final TextLine line = directionIndex.getLineAtOffset(caretPosition);
        if (line == null) {
            // no line selected at all...
            return;
        }

        // Row in the other views that matches the caret's line, or null; without it each view's
        // caret goes to the middle of its visible range.
        final Row2 row = SelectionHelper.findAlternative(activeText, line);

        for (final Iterator j1 = group.iterator(); j1.hasNext();) {
            final DocumentViewport view = (DocumentViewport) j1.next();
            if (view == group.getSelection()) {
                continue;
            }

            final TextLineLocator layout = view.getTextView().getLocator();
            // A view whose top maps to no line is skipped; a bottom past the end of the text falls
            // back to the document's last line.
            TextLine from = layout.lineAt(view.getViewRect().y);
            if(from == null)
                continue;
            TextLine to = layout.lineAt(view.getViewRect().y + view.getViewRect().height);

            if (to == null) {
               to = view.getDocument().getRoot().getLine(view.getDocument().getRoot().getLineCount()-1);
            }

            final SidePair anchor = row != null ? this.group.createView(view, row) : null;
            if (anchor == null) {
                final int line2 = (from.getLineIndex()+to.getLineIndex())/2;
                scrollToLine(view, view.getDocument().getRoot().getLine(line2));
                continue;
            }

            final TextLine line2 = anchor.getLeft();
            scrollToLine(view, line2);
        }
    }
    /**
     * Aligns dest's x with src, capped at dest's text width minus its view width; example: src x
     * 500, text width 600 and view width 200 give x 400.
     */
    private void syncView(final DocumentViewport src, final DocumentViewport dest, final boolean updateY) {
        // Always align the horizontal scrollbar
        final int newX = Math.min(src.getViewRect().x, dest.getTextView().getWidth() - dest.getViewRect().width);

        final int newY;
        if (updateY) {
            newY = computeTargetY(src, dest);
        } else {
            // Nothing to change
            newY = dest.getViewRect().y;
        }

        dest.setViewPosition(new Point(newX, newY));
    }

    /**
     * Maps the source view's vertical center to dest by interpolating between two rows that exist
     * in both views. It starts from the block range around the center line and walks up and down
     * to the nearest blocks with a counterpart in dest. If the center or a counterpart cannot be
     * found, dest keeps its current y.
     */
    private int computeTargetY(final DocumentViewport src, final DocumentViewport dest) {
        // abbreviations: s=source, dv=destination

        final TextLineLocator sv = src.getTextView().getLocator(); 
        final TextLineLocator dv = dest.getTextView().getLocator();

        final Index directionIndex = src.getDocument().getRoot();

        final Rectangle vr = src.getViewRect();

        final int halfHeight = vr.y + vr.height / 2;
        final TextLine center = sv.lineAt(halfHeight);
        if(center == null) {
            return dest.getViewPosition().y;
        }
        final SidePair mainc = TextSegments.blockRange(center.getBlock(), directionIndex);
        if(mainc == null) {
            return dest.getViewPosition().y;
        }

        SidePair centerd = mainc;
        // A block counts only if createView finds a counterpart in dest for the row of its left
        // line; below, the right line is checked instead.
        while (centerd != null && group.createView(dest, (Row2) centerd.getLeft().getBlock()) == null) {
            centerd = previousRowAnchor(centerd, directionIndex);
        }
        if(centerd == null) {
            return dest.getViewPosition().y;
        }

        SidePair main = mainc;
        while(main != null && group.createView(dest, (Row2)main.getRight().getBlock()) == null) {           
            main = nextRowAnchor(main, directionIndex);
        }
        if(main == null) {
            return dest.getViewPosition().y;
        }

        final SidePair s0 = centerd;
        final SidePair dv0 = this.group.createView(dest, (Row2) s0.getLeft().getBlock());
        final SidePair s1 = main;
        final SidePair dv1 = this.group.createView(dest, (Row2) s1.getRight().getBlock());
        // Inverse means both walks stopped on the same pair. The span then runs from that pair's
        // right line bottom up to its left line top; otherwise it runs from the upper anchor's top
        // down to the lower anchor's bottom.
        final boolean inverse = s0.getLeft() == s1.getLeft() && s0.getRight() == s1.getRight();

        final int s0y = inverse ? sv.lineBottomOf(s0.getRight()) : sv.lineTopOf(s0.getLeft());
        final int s1y = inverse ? sv.lineTopOf(s1.getLeft()) : sv.lineBottomOf(s1.getRight());
        // Fraction of the span above the center; example: s0y 100, s1y 200 and halfHeight 150 give
        // d 0.5.
        final double d = ((double) halfHeight - s0y) / ((double) s1y - s0y);

        // The center should lie between the two anchors
        if (!MathUtil2.inRange(0d, d, 1d)) {
            Checks.checkWithMessage(false, " " + d + " " + halfHeight + " " + s0y + " " + s1y
                                  + " " + src.getViewRect());
        }

        final int dvHeight = dest.getViewRect().height;
        final int dv0y = inverse ? dv.lineBottomOf(dv0.getRight()) : dv.lineTopOf(dv0.getLeft());
        final int dv1y = inverse ? dv.lineTopOf(dv1.getLeft()) : dv.lineBottomOf(dv1.getRight());
        // The same fraction is applied to the dest anchors. Half the dest view height is then
        // subtracted, and the result is kept between 0 and the text height minus the view height.
        // Example: dv0y 300, dv1y 500, d 0.5 and view height 200 give 400 minus 100, which is 300.
        final int dvy = MathUtil2.clamp(0,
                                        Math.max(0,
                                                 MathUtil.roundToInt(dv0y + (dv1y - dv0y) * d)
                                                 - MathUtil.roundToInt(dvHeight * 0.5)),
                                        dest.getTextView()
                                                .getHeight() - dvHeight);
        return dvy;
    }

    /**
     * Walks back from the pair's left line to the first line of another block and returns that
     * block's range; returns null at the document's first line.
     */
    private SidePair previousRowAnchor(final SidePair line, final Index directionIndex) {
        TextLine l = line.getLeft();

        for (;;) {
            final TextLine tmp = ListNavigator.previousItem(l, directionIndex);
            if (tmp == null) {
                // top
                return null;
            }

            if (tmp.getBlock() != l.getBlock()) {
                // eine zeile hoeher
                return TextSegments.blockRange(tmp.getBlock(), directionIndex);
            }

            l = tmp;
        }
    }

    /**
     * Mirror of previousRowAnchor, walking forward from the right line; returns null after the
     * last line.
     */
    private SidePair nextRowAnchor(final SidePair line, final Index directionIndex) {
        TextLine l = line.getRight();

        for (;;) {
            final TextLine tmp = ListNavigator.nextItem(l, directionIndex);
            if (tmp == null) {
                return null;
            }

            if (tmp.getBlock() != l.getBlock()) {
                return TextSegments.blockRange(tmp.getBlock(), directionIndex);
            }

            l = tmp;
        }
    }

    /**
     * Puts dest's caret on a line that lies fully inside the visible rectangle near the given
     * line, at the first character not left of the visible area.
     */
    private static void scrollToLine(final DocumentViewport dest, TextLine line) {
        final Context3 text = dest.getTextView();
        final Document2 doc = text.getDocument();
        final TextLineLocator lc = text.getLocator();

        // Step 1: first line starting below the top of the view
        {
            TextLine aline;

            // Advances to the first line whose top lies below the view's top, stopping at the
            // document's last line.
            while (line != null && lc.lineTopOf(line) <= dest.getViewRect().y) {
                // to the next one
                aline = line.getLineIndex() < (doc.getRoot().getLineCount()-1) ? doc.getRoot().getLine(line.getLineIndex()+1) : null;

                if (aline == null) {
                    break;
                }
                line = aline;
            }
        }

        // Step 2: move the caret to the next completely visible line (if possible)
        {
            TextLine aline = line;
            // Walks down through lines whose bottom still fits in the view; lines that end left of
            // the visible area are passed over.
            while (aline != null && lc.lineBottomOf(aline) <= dest.getViewRect().y + dest.getViewRect().height) {
                if (placeCaretInView(text, aline, dest, lc)) {
                    return;
                }

                aline = aline.getLineIndex() < (doc.getRoot().getLineCount()-1) ? doc.getRoot().getLine(aline.getLineIndex()+1) : null;
            }
        }

        // Step 3: move the caret to the last completely visible line (if possible)
        {
            TextLine aline = line;
            // Walks up from the same line through lines whose top is not above the view top, for
            // when no line below had a visible character.
            while (aline != null && lc.lineTopOf(aline) >= dest.getViewRect().y) {
                if (placeCaretInView(text, aline, dest, lc)) {
                    return;
                }

                aline = aline.getLineIndex() > 0 ? doc.getRoot().getLine(aline.getLineIndex()-1) : null;
            }
        }
    }

    private static boolean placeCaretInView(final Context3 text, final TextLine line, final DocumentViewport dest, final TextLineLocator lc) {
        if (lc.xOf(line, line.getLength()-1) < dest.getViewRect().x) {
            // Line ends left of the visible area
            return false;
        }

        // First character at or right of the left border of the visible area
        for (int i = 0; i < line.getLength(); i++) {
            if (lc.xOf(line, i) >= dest.getViewRect().x) {
                text.setCaretPosition(line.getStartOffset() + i);
                return true;
            }
        }

        throw new IllegalLineException();
    }

}
