/*
 * Draws colored connecting regions between changed blocks of the left and right text, in a
 * fixed-size strip between two document viewports. Any change in either viewport or its text view
 * triggers a repaint. Each repaint collects the changed lines visible on both sides and gives one
 * region per matched block to the click-region listener, which paints the regions and receives
 * mouse clicks. The leftSide flag decides which viewport is primary for that listener and the
 * order of region coordinates.
 */
package norterex;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class DiffPanel2 extends JPanel implements ChangeListener, Refreshable3 {
    private final ClickRegionMouseListener handler;
    private final DocumentViewport left;
    private final DocumentViewport right;
    private final Checkable options;
    private final boolean leftSide;

    public DiffPanel2(DocumentViewport left, DocumentViewport right, boolean leftSide, Checkable options) {
        this.options = options;
        this.setDoubleBuffered(false);
        // The handler takes the primary viewport first, so the pair is swapped when leftSide is
        // false.
        if (leftSide) {
            this.handler = new ClickRegionMouseListener(left, right, this);
        } else {
            this.handler = new ClickRegionMouseListener(right, left, this);
        }

        this.left = left;
        this.right = right;
        this.leftSide = leftSide;
        left.addChangeListener(this);
        left.getTextView().addListener(this);
        right.addChangeListener(this);
        right.getTextView().addListener(this);
        this.addMouseListener(this.handler);
        UiUtils.setFixedSize(this, new Dimension(60, 50));
    }

    public void stateChanged(ChangeEvent event) {
        this.repaint();
    }

    public void refresh() {
        this.repaint();
    }

    @Override
    protected void paintComponent(Graphics graphics) {
        Graphics2D g = (Graphics2D)graphics;
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        super.paintComponent(graphics);
        // Cleared first so old regions vanish even when the early return below draws nothing.
        this.handler.reset(this.getWidth());
        ChangeSource changeSource = this.right.getDocument().getContent().get();
        // Nothing is drawn unless the right document's content is a ColorScheme, which supplies
        // the color for each change kind.
        if (!(changeSource instanceof ColorScheme)) {
            return;
        } else {
            // A set drops duplicates when a node is in both visible lists.
            Set<ModelNode> actions = new HashSet();
            List leftNodes = collectVisibleItems(this.left);
            List rightNodes = collectVisibleItems(this.right);
            actions.addAll(leftNodes);
            actions.addAll(rightNodes);
            this.paintConnections(actions, this.handler, (ColorScheme) changeSource);
            this.handler.paint(graphics);
        }
    }

    /**
     * For each changed node with a counterpart, measures the item in the left layout and the pair
     * in the right layout. It adds a region colored by the pair's change kind, with the coordinate
     * order reversed when leftSide is false, and then lays out edge actions.
     */
    private void paintConnections(Set nodes, ClickRegionMouseListener handler, ColorScheme colorScheme) {
        Index leftIndex = this.left.getTextView().getDocument().getRoot();
        TextLineLocator leftLayout = this.left.getTextView().getLocator();
        Index rightIndex = this.right.getTextView().getDocument().getRoot();
        TextLineLocator rightLayout = this.right.getTextView().getLocator();
        Iterator iterator = nodes.iterator();

        while (iterator.hasNext()) {
            ModelNode pairOrItem = (ModelNode) iterator.next();
            ModelPair pair;
            ModelValue item;
            if (pairOrItem instanceof ModelPair) {
                pair = (ModelPair) pairOrItem;
                // A pair contributes the member for this panel's side; a single value brings in
                // its partner as the pair.
                item = this.leftSide ? pair.getFirst() : pair.getSecond();
            } else {
                item = (ModelValue) pairOrItem;
                pair = item.getPartner();
            }

            if (item.getModel() != ChangeKind.NONE && item.getCounterpart() != null) {
                int sourceX = leftLayout.findTop(item, leftIndex);
                int sourceY = leftLayout.findBottom(item, leftIndex);
                int targetX = rightLayout.findTop(pair, rightIndex);
                int targetY = rightLayout.findBottom(pair, rightIndex);
                RegionRenderer renderer = colorScheme.getColorForKind(pair.getModel());
                if (this.leftSide) {
                    handler.addPaintRegion(sourceX, sourceY, targetX, targetY, renderer);
                } else {
                    handler.addPaintRegion(targetX, targetY, sourceX, sourceY, renderer);
                }

                // Pair nodes route edges from the pair's extent and single values from the item's,
                // and leftView tells computeRoute which cast applies.
                if (pairOrItem instanceof ModelPair) {
                    this.paintEdge(pair, targetX, targetY, handler, false);
                } else {
                    this.paintEdge(item, sourceX, sourceY, handler, true);
                }
            }
        }

    }

    /**
     * The layout is mirrored when leftSide and leftView differ; options.isDone() is forwarded as
     * the flipped argument.
     */
    private void paintEdge(ModelNode node, int y, int height, ClickRegionMouseListener handler, boolean leftView) {
        List actions = computeRoute(node, this.left, this.right, this.leftSide, leftView, this.options.isDone());
        ChangeAwareRulerPanel.layoutActions(this.leftSide == leftView, this, y, height, handler, actions);
    }

    /**
     * Casts node according to leftView, so callers must pass a ModelValue when it is true and a
     * ModelPair otherwise. The opposite node is the value's partner, or else the pair member for
     * this panel's side.
     */
    private static List computeRoute(ModelNode node, DocumentViewport left, DocumentViewport right, boolean leftSide, boolean leftView, boolean flipped) {
        DocumentViewport source = leftView ? left : right;
        DocumentViewport target = leftView ? right : left;
        ModelNode view;
        if (leftView) {
            view = ((ModelValue)node).getPartner();
        } else if (leftSide) {
            view = ((ModelPair)node).getFirst();
        } else {
            view = ((ModelPair)node).getSecond();
        }

        return ChangeAwareRulerPanel.createBlockActions(source, target, node, view, leftSide == leftView, flipped);
    }

    /**
     * Returns the non-NONE blocks of every line from the top to the bottom of the visible
     * rectangle, inclusive, or an empty list when either end line has no block. When no line lies
     * at the bottom edge, as when the text ends above it, the document's last line is used
     * instead.
     */
    private static List collectVisibleItems(DocumentViewport viewport) {
        Context3 view = viewport.getTextView();
        TextLineLocator layout = view.getLocator();
        Index index = view.getDocument().getRoot();
        Rectangle viewRect = viewport.getViewRect();
        TextLine startItem = layout.lineAt(viewRect.y);
        if (startItem != null && startItem.getBlock() != null) {
            TextLine endItem = layout.lineAt(viewRect.y + viewRect.height);
            if (endItem == null) {
                endItem = index.getLine(index.getLineCount() - 1);
            }

            if (endItem != null && endItem.getBlock() != null) {
                List items = new ArrayList();

                for(int i = index.indexOfLine(startItem); i <= index.indexOfLine(endItem); ++i) {
                    ModelNode node = (ModelNode)index.getLine(i).getBlock();
                    if (node.getModel() != ChangeKind.NONE) {
                        items.add(node);
                    }
                }

                return items;
            } else {
                return Collections.emptyList();
            }
        } else {
            return Collections.emptyList();
        }
    }

}
