/*
 * Swing text view that shifts text right by a gutter whose width comes from the indent policy, and
 * maps positions and tooltips with the same shift. Tab stops are counted from the allocation's
 * left edge in multiples of the tab size times the width of 'm'. Each paint takes a fresh snapshot
 * of the document's tab handler, sets antialiasing for that paint only, then paints rows with diff
 * background, block borders, notes and selection through one shared LinePainter.
 */
package norterex;

import java.awt.Color;
import java.awt.Container;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.Position;
import javax.swing.text.Segment;

public final class TabbedTextView extends BaseTextView {
    /**
     * Selection colour layer; it is the primary layer of hintsPainter, and each row's notes become
     * its secondary layer.
     */
    private final ColorBarPainter selectionState = new ColorBarPainter();
    private final ChainedRenderer hintsPainter = new ChainedRenderer(selectionState);
    /**
     * Built lazily by getPainter; configure clears it so the next paint uses new metrics and
     * background.
     */
    private LinePainter layoutPainter;
    /**
     * Snapshot taken at the start of each paint and shared by every row of that paint.
     */
    private ChangeSource tabHandler;
    private Color textColor = Color.BLACK;
    private Color backgroundColor = Color.WHITE;
    private boolean antialiased;
    private int tabSize = 4;
    private CellRenderer indentPolicy = NoGutter.INSTANCE;
    private Color rulerColor = DiffPainter.noteColor;
    /**
     * Left edge of the last allocation, the origin that tab stops are counted from.
     */
    private int tabOrigin;

    public TabbedTextView(Element element) {
        super(element);
    }

    @Override
    public float getPreferredSpan(int axis) {
        // A document with no lines asks for no space on either axis.
        if(getDocument().getDefaultRootElement().getElementCount() == 0) {
            return 0;
        } else {
            float result = super.getPreferredSpan(axis);
            if(axis == X_AXIS) {
                // Only the horizontal span grows, by the gutter width.
                result += (float) this.indentPolicy.getRowHeight(this);
            }

            return result;
        }
    }

    @Override
    public Shape modelToView(int position, Shape layout, Position.Bias bias) throws BadLocationException {
        if(getDocument().getDefaultRootElement().getElementCount() == 0) {
            throw new BadLocationException("", position);
        } else {
            Rectangle result = (Rectangle) super.modelToView(position, layout, bias);
            // Shifts the result right by the gutter width; viewToModel subtracts the same amount,
            // so the two mappings stay inverse.
            result.x += this.indentPolicy.getRowHeight(this);
            return result;
        }
    }

    @Override
    public int viewToModel(float x, float y, Shape layout, Position.Bias[] biasReturn) {
        return super.viewToModel(x - (float) this.indentPolicy.getRowHeight(this), y, layout, biasReturn);
    }

    @Override
    protected int getTabSize() {
        return this.tabSize;
    }

    @Override
    public float nextTabStop(float x, int tabStop) {
        // Example: tab size 4 and an 'm' 7 pixels wide give 28-pixel stops; with origin 10 and x
        // 45, (45-10)/28 is 1, so the next stop is 10+2*28=66, and an x already on a stop advances
        // to the following one.
        int charW = this.tabSize * this.metrics.charWidth('m');
        // A zero stop width, such as tab size 0, gives no advance and avoids division by zero.
        if(charW == 0) {
            return x;
        } else {
            int next = ((int) x - this.tabOrigin) / charW;
            return (float) (this.tabOrigin + (next + 1) * charW);
        }
    }

    @Override
    public void paint(Graphics g, Shape allocation) {
        Rectangle rect = this.getTextComponent().getVisibleRect();
        // Nothing is painted while the visible width is zero.
        if(rect.width != 0) {
            LinePainter painter = this.getPainter();
            // Limits the painter to the visible horizontal range and starts text after the gutter.
            painter.setSelection(rect.x, rect.x + rect.width);
            painter.setCurrentX(this.indentPolicy.getRowHeight(this));
            this.tabHandler = this.getTabDocument().getContent().get();
            Graphics2D g2 = (Graphics2D) g;
            Object oldAntiAliasing = g2.getRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING);
            g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, this.antialiased ? RenderingHints.VALUE_TEXT_ANTIALIAS_ON : RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);

            try {
                super.paint(g, allocation);
            } finally {
                g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, oldAntiAliasing);
            }

        }
    }

    @Override
    protected void paintRow(int index, Graphics g, int x, int y) {
        TextLine line = (TextLine) this.getElement().getElement(index);
        Document2 doc = this.getTabDocument();
        DiffPainter.paintRow(this, g, line, y, this.tabHandler, this.rulerColor);
        Index lines = doc.getRoot();
        // The edge renderers depend on whether the line opens or closes its block.
        RegionRenderer leftEdge = this.tabHandler.second(line, TextSegments.isFirstOfBlock(line, lines));
        RegionRenderer rightEdge = this.tabHandler.third(line, TextSegments.isLastOfBlock(line, lines));
        DiffPainter.paintLineBorders(g, y, this.getMetrics(), leftEdge, rightEdge);
        CombinedRegion notes = this.tabHandler.combine(line, leftEdge, rightEdge);
        this.hintsPainter.setSecondary(notes);
        // Row text starts after the painter's current x, which paint set to the gutter width.
        x += this.layoutPainter.getCurrentX();
        Checks.check(line.isLeaf());
        int lineStart = line.getStartOffset();
        int lineEnd = line.getEndOffset();
        this.layoutPainter.setRange(lineStart, lineEnd);
        // Rows overlapping the visible range use the inherited path with selected segments; other
        // rows are drawn whole as plain text by paintTab.
        if(lineEnd >= this.getVisibleStart() && lineStart <= this.getVisibleEnd()) {
            super.paintRow(index, g, x, y);
        } else {
            if(index == 0) {
                // The left inset is added on this path only for the first row.
                x += this.getLeftInset();
            }

            this.paintTab(g, x, y, line);
        }

        // Selection and note layers are painted after the row's text.
        this.layoutPainter.paintSelection(g, y, this.hintsPainter);
    }

    @Override
    protected int paintSegment(Graphics g, int x, int y, int p0, int p1) throws BadLocationException {
        Document doc = this.getDocument();
        Segment segment = new Segment();
        doc.getText(p0, p1 - p0, segment);
        // Clears the selection colour so unselected text gets no highlight.
        this.selectionState.setColor((Color) null);
        int result = this.layoutPainter.paintSegment(segment, x, y, g, p0, this.textColor, this.hintsPainter);
        return result;
    }

    @Override
    protected int paintSelectedSegment(Graphics g, int x, int y, int p0, int p1) throws BadLocationException {
        Document doc = this.getDocument();
        Segment segment = new Segment();
        doc.getText(p0, p1 - p0, segment);
        Context3 text = this.getTextComponent();
        Color fg;
        if(text.getCaret().isSelectionVisible()) {
            this.selectionState.setColor(text.getSelectionColor());
            fg = text.getSelectedTextColor();
        } else {
            this.selectionState.setColor((Color) null);
            fg = this.textColor;
        }

        int result = this.layoutPainter.paintSegment(segment, x, y, g, p0, fg, this.hintsPainter);
        return result;
    }

    @Override
    public String getToolTipText(float x, float y, Shape allocation) {
        // Inside the gutter the tooltip comes from the indent policy for the hovered line.
        if(this.indentPolicy.getRowHeight(this) >= x) {
            int charOffset = this.viewToModel(x, y, allocation, new Position.Bias[] {
                Position.Bias.Backward
            });
            // No model position means no tooltip.
            if(charOffset < 0) {
                return null;
            } else {
                Index index = this.getTabDocument().getRoot();
                TextLine line = index.getLineAtOffset(charOffset);
                return line == null ? null : this.indentPolicy.getLabel(line);
            }
        } else {
            return super.getToolTipText(x, y, allocation);
        }
    }

    @Override
    protected Rectangle adjustRectangle(Shape alloc, int height) {
        Rectangle allocation = super.adjustRectangle(alloc, height);
        this.tabOrigin = allocation.x;
        return allocation;
    }

    public LinePainter getPainter() {
        if(this.layoutPainter == null) {
            this.layoutPainter = new LinePainter(this.getMetrics(), this, this.backgroundColor);
        }

        return this.layoutPainter;
    }

    public CellRenderer getIndentPolicy() {
        return this.indentPolicy;
    }

    public Document2 getTabDocument() {
        return (Document2) this.getDocument();
    }

    public FontMetrics getMetrics() {
        // Computed lazily from the container's current font.
        if(this.metrics == null) {
            Container pane = this.getContainer();
            this.metrics = pane.getFontMetrics(pane.getFont());
        }

        return this.metrics;
    }

    public void configure(int tabSize, boolean antialiasing, Color foregroundColor, Color backgroundColor, Color helpColor, CellRenderer indentPolicy) {
        Checks.notNull(foregroundColor);
        Checks.notNull(helpColor);
        Checks.notNull(indentPolicy);
        this.textColor = foregroundColor;
        this.backgroundColor = backgroundColor;
        this.rulerColor = helpColor;
        this.antialiased = antialiasing;
        this.tabSize = tabSize;
        this.indentPolicy = indentPolicy;
        // Forces the painter to be rebuilt with the new background on the next paint.
        this.layoutPainter = null;
    }

    private Context3 getTextComponent() {
        return (Context3) this.getContainer();
    }

    private int paintTab(Graphics g, int x, int y, TextLine tc) {
        Segment segment = new Segment();
        // Paints the whole line text while passing its model start offset for position-based
        // layers.
        segment.array = tc.getText().toCharArray();
        segment.offset = 0;
        segment.count = segment.array.length;
        this.selectionState.setColor((Color) null);
        int result = this.layoutPainter.paintSegment(segment, x, y, g, tc.getStartOffset(), this.textColor, this.hintsPainter);
        return result;
    }
}
