package norterex;

import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Shape;

import javax.swing.event.DocumentEvent;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.Highlighter;
import javax.swing.text.JTextComponent;
import javax.swing.text.LayeredHighlighter;
import javax.swing.text.PlainDocument;
import javax.swing.text.Position;
import javax.swing.text.Segment;
import javax.swing.text.TabExpander;
import javax.swing.text.Utilities;
import javax.swing.text.View;
import javax.swing.text.ViewFactory;

/**
 * View over a root element whose children are single lines of the same height, one row per
 * line. Subclasses paint the rows (paintRow) and the text runs inside them (paintSegment,
 * paintSelectedSegment); the run inside the host's selection is painted as selected.
 */
public abstract class BaseTextView extends View implements TabExpander {
    protected FontMetrics metrics;
    private Font metricsFont;
    private int tabBase;
    private int visibleStart;
    private int visibleEnd;
    private int leftInset;
    private float longestWidth = -1;

    protected BaseTextView(Element element) {
        super(element);
    }

    /**
     * Tab size in characters, from the document's tab size property; 8 when it is not set.
     */
    protected int getTabSize() {
        Object size = getDocument().getProperty(PlainDocument.tabSizeAttribute);
        return size instanceof Integer ? ((Integer) size).intValue() : 8;
    }

    public float nextTabStop(float x, int tabStop) {
        int tabWidth = getTabSize() * metrics.charWidth('m');
        if (tabWidth == 0) {
            return x;
        }
        int tabs = ((int) x - this.tabBase) / tabWidth;
        return this.tabBase + (tabs + 1) * tabWidth;
    }

    /**
     * Start of the host's selection as of the last paint; rows touching
     * [getVisibleStart, getVisibleEnd] are painted with their selected run.
     */
    protected int getVisibleStart() {
        return this.visibleStart;
    }

    protected int getVisibleEnd() {
        return this.visibleEnd;
    }

    /**
     * Extra indent of the first row only.
     */
    protected int getLeftInset() {
        return this.leftInset;
    }

    protected void setLeftInset(int leftInset) {
        this.leftInset = leftInset;
        preferenceChanged(null, true, false);
    }

    /**
     * The allocation as a rectangle of the given height; its x is where tab stops are counted
     * from.
     */
    protected Rectangle adjustRectangle(Shape alloc, int height) {
        Rectangle result = alloc.getBounds();
        result.height = height;
        this.tabBase = result.x;
        return result;
    }

    protected void updateMetrics() {
        Component host = getContainer();
        Font font = host.getFont();
        if (this.metrics == null || this.metricsFont != font) {
            this.metricsFont = font;
            this.metrics = host.getFontMetrics(font);
            this.longestWidth = -1;
        }
    }

    private int getRowHeight() {
        updateMetrics();
        return this.metrics.getHeight();
    }

    protected Rectangle lineToRect(Shape alloc, int line) {
        int height = getRowHeight();
        Rectangle result = adjustRectangle(alloc, height);
        if (line == 0) {
            result.x += this.leftInset;
            result.width -= this.leftInset;
        }
        result.y += line * height;
        return result;
    }

    public float getPreferredSpan(int axis) {
        updateMetrics();
        switch (axis) {
        case View.X_AXIS:
            return getLongestWidth() + this.leftInset;
        case View.Y_AXIS:
            return getElement().getElementCount() * this.metrics.getHeight();
        default:
            throw new IllegalArgumentException("Invalid axis: " + axis);
        }
    }

    private float getLongestWidth() {
        if (this.longestWidth < 0) {
            Document doc = getDocument();
            Element map = getElement();
            Segment segment = new Segment();
            int widest = 0;
            for (int i = 0; i < map.getElementCount(); i++) {
                Element line = map.getElement(i);
                int p0 = line.getStartOffset();
                int p1 = Math.min(doc.getLength(), line.getEndOffset());
                try {
                    doc.getText(p0, Math.max(0, p1 - p0), segment);
                } catch (BadLocationException e) {
                    continue;
                }
                this.tabBase = 0;
                widest = Math.max(widest, Utilities.getTabbedTextWidth(segment, this.metrics, 0, this, p0));
            }
            this.longestWidth = widest;
        }
        return this.longestWidth;
    }

    public void paint(Graphics g, Shape allocation) {
        Rectangle alloc = adjustRectangle(allocation, allocation.getBounds().height);
        JTextComponent host = (JTextComponent) getContainer();
        g.setFont(host.getFont());
        this.visibleStart = host.getSelectionStart();
        this.visibleEnd = host.getSelectionEnd();
        updateMetrics();
        int rowHeight = this.metrics.getHeight();
        if (rowHeight <= 0) {
            return;
        }
        Rectangle clip = g.getClipBounds();
        if (clip == null) {
            clip = alloc;
        }
        int first = Math.max(0, (clip.y - alloc.y) / rowHeight);
        int last = (clip.y + clip.height - alloc.y) / rowHeight + 1;
        Element map = getElement();
        int lineCount = map.getElementCount();
        int end = Math.min(lineCount, last);
        Highlighter highlighter = host.getHighlighter();
        LayeredHighlighter layered = highlighter instanceof LayeredHighlighter ? (LayeredHighlighter) highlighter : null;
        int y = alloc.y + first * rowHeight + this.metrics.getAscent();
        for (int i = first; i < end; i++) {
            if (layered != null) {
                Element line = map.getElement(i);
                int lineEnd = i == lineCount - 1 ? line.getEndOffset() : line.getEndOffset() - 1;
                layered.paintLayeredHighlights(g, line.getStartOffset(), lineEnd, allocation, host, this);
            }
            paintRow(i, g, alloc.x, y);
            y += rowHeight;
        }
    }

    /**
     * Paints line index with its baseline at y, splitting it into unselected and selected runs.
     */
    protected void paintRow(int index, Graphics g, int x, int y) {
        Element line = getElement().getElement(index);
        if (index == 0) {
            x += this.leftInset;
        }
        int p0 = line.getStartOffset();
        int p1 = Math.min(getDocument().getLength(), line.getEndOffset());
        int sel0 = Math.max(p0, Math.min(p1, this.visibleStart));
        int sel1 = Math.max(p0, Math.min(p1, this.visibleEnd));
        try {
            if (sel0 == sel1) {
                paintSegment(g, x, y, p0, p1);
            } else {
                x = paintSegment(g, x, y, p0, sel0);
                x = paintSelectedSegment(g, x, y, sel0, sel1);
                paintSegment(g, x, y, sel1, p1);
            }
        } catch (BadLocationException e) {
            throw new IllegalStateException("Can't render line " + index, e);
        }
    }

    /**
     * Paints [p0, p1) as plain text and returns the x where it ends.
     */
    protected int paintSegment(Graphics g, int x, int y, int p0, int p1) throws BadLocationException {
        JTextComponent host = (JTextComponent) getContainer();
        g.setColor(host.isEnabled() ? host.getForeground() : host.getDisabledTextColor());
        return drawText(g, x, y, p0, p1);
    }

    /**
     * Paints [p0, p1) as selected text and returns the x where it ends.
     */
    protected int paintSelectedSegment(Graphics g, int x, int y, int p0, int p1) throws BadLocationException {
        JTextComponent host = (JTextComponent) getContainer();
        g.setColor(host.getSelectedTextColor());
        return drawText(g, x, y, p0, p1);
    }

    private int drawText(Graphics g, int x, int y, int p0, int p1) throws BadLocationException {
        Segment segment = new Segment();
        getDocument().getText(p0, p1 - p0, segment);
        return Utilities.drawTabbedText(segment, x, y, g, this, p0);
    }

    public Shape modelToView(int position, Shape allocation, Position.Bias bias) throws BadLocationException {
        Element map = getElement();
        int lineIndex = map.getElementIndex(position);
        if (lineIndex < 0) {
            return lineToRect(allocation, 0);
        }
        Rectangle lineArea = lineToRect(allocation, lineIndex);
        this.tabBase = lineArea.x;
        Element line = map.getElement(lineIndex);
        int p0 = line.getStartOffset();
        Segment segment = new Segment();
        getDocument().getText(p0, position - p0, segment);
        lineArea.x += Utilities.getTabbedTextWidth(segment, this.metrics, this.tabBase, this, p0);
        lineArea.width = 1;
        return lineArea;
    }

    public int viewToModel(float x, float y, Shape allocation, Position.Bias[] biasReturn) {
        biasReturn[0] = Position.Bias.Forward;
        Rectangle alloc = allocation.getBounds();
        if (y < alloc.y) {
            return getStartOffset();
        }
        if (y > alloc.y + alloc.height) {
            return getEndOffset() - 1;
        }
        Element map = getElement();
        int rowHeight = getRowHeight();
        int lineIndex = rowHeight > 0 ? (int) Math.abs((y - alloc.y) / rowHeight) : map.getElementCount() - 1;
        if (lineIndex >= map.getElementCount()) {
            return getEndOffset() - 1;
        }
        Rectangle lineArea = lineToRect(allocation, lineIndex);
        Element line = map.getElement(lineIndex);
        if (x < lineArea.x) {
            return line.getStartOffset();
        }
        if (x > lineArea.x + lineArea.width) {
            return line.getEndOffset() - 1;
        }
        try {
            int p0 = line.getStartOffset();
            int p1 = line.getEndOffset() - 1;
            Segment segment = new Segment();
            getDocument().getText(p0, p1 - p0, segment);
            this.tabBase = lineArea.x;
            return p0 + Utilities.getTabbedTextOffset(segment, this.metrics, this.tabBase, (int) x, this, p0, true);
        } catch (BadLocationException e) {
            return -1;
        }
    }

    public void insertUpdate(DocumentEvent changes, Shape allocation, ViewFactory factory) {
        changed();
    }

    public void removeUpdate(DocumentEvent changes, Shape allocation, ViewFactory factory) {
        changed();
    }

    public void changedUpdate(DocumentEvent changes, Shape allocation, ViewFactory factory) {
        changed();
    }

    /**
     * Any edit may change the line count and the widest line, so both spans are recomputed and
     * the host repainted.
     */
    private void changed() {
        this.longestWidth = -1;
        preferenceChanged(null, true, true);
        Container host = getContainer();
        if (host != null) {
            host.repaint();
        }
    }
}
