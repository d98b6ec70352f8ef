/*
 * Draws the gutter between two document viewports and builds its clickable action buttons. On each
 * paint it collects, from each view, the visible blocks that the view's change filter does not
 * accept and that have a linked counterpart. It measures each block's pixel span in both views and
 * registers its regions with the shared mouse handler. That means action buttons stacked inward
 * from the left and right edges, plus a paint region joining the two spans, coloured by the left
 * block's value. Any change event from either viewport or its text view triggers a repaint, and
 * the regions are rebuilt from scratch.
 */
package norterex;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public final class ChangeAwareRulerPanel extends JPanel implements ChangeListener,
                                                                     Refreshable3 {
  /**
   * Read only for its isDone flag, which is passed to every action created for a block.
   */
  private final Checkable settings;

  private final DocumentViewport leftView;
  private final DocumentViewport rightView;

  /**
   * Holds the click, end and paint regions registered during a paint; reset at the start of each
   * paint and drawn at its end.
   */
  private final ClickRegionMouseListener mouseHandler;

  // static methods

  public static List createBlockActions(DocumentViewport leftView, DocumentViewport rightView,
                                          Row2 oldLine, Row2 newLine,
                                          boolean isLeft, boolean isDone) {
    // Returns zero, one or two actions for one block pair. The list is sized for two, and a caller
    // sees an empty list when neither document can be edited.
    List result;
    Document2 leftDocument;
    Document2 rightDocument;

    leftDocument = leftView.getDocument();
    rightDocument = rightView.getDocument();
    result = new ArrayList(2);
    // "Take Block" needs the right document to be editable. It is created with the old line and
    // left view as the first pair; isLeft only chooses which icon it shows.
    if (rightDocument.isEditable()) {
      result.add(MoveLinesAction.create(oldLine, leftView, newLine, rightView,
                                        "Take Block",
                                        (isLeft ? CompareIcons.getBlockTakeLeftIcon() : CompareIcons.getBlockTakeRightIcon()),
                                        isDone));
    }
    // "Discard Block" swaps the pairs relative to Take. It is offered only when the left document
    // is editable and newLine has no block range in the right document's root.
    if (leftDocument.isEditable() && TextSegments.blockRange(newLine, rightDocument.getRoot()) == null) {
      result.add(MoveLinesAction.create(newLine, rightView, oldLine, leftView,
                                        "Discard Block", CompareIcons.getBlockDiscardIcon(), isDone));
    }
    return result;
  }

  public static void layoutActions(boolean inLeftPanel,
                                   JPanel container, int top, int bottom,
                                   ClickRegionMouseListener mouse,
                                   List actions) {
    // Buttons are 12 pixels wide. Example: with two actions, a block spanning 10..19 gets height
    // 10; in the left panel buttons sit at x=0 and 12, in a 60-wide right panel at 48 and 36.
    int x;

    x = inLeftPanel ? 0 : container.getWidth();
    for (CommandAction action : (List<CommandAction>) actions) {
      if (inLeftPanel) {
        // bottom is inclusive, hence the +1 in the height.
        mouse.addClickRegion(x, top, bottom - top + 1, action);
        x += 12;
      } else {
        // Decrementing before placing keeps the first right-hand button inside the panel, at
        // width-12 up to width.
        x -= 12;
        mouse.addEndRegion(x, top, bottom - top + 1, action);
      }
    }
  }

  // constructor

  public ChangeAwareRulerPanel(DocumentViewport leftView, DocumentViewport rightView,
                              Checkable settings) {
    this.settings = settings;
    // Both viewports and both text views report to this panel; any of them changing only requests
    // a repaint, so regions are always recomputed in paintComponent.
    setDoubleBuffered(false);

    this.leftView = leftView;
    this.rightView = rightView;
    this.mouseHandler = new ClickRegionMouseListener(leftView, rightView, this);

    leftView.addChangeListener(this);
    leftView.getTextView().addListener(this);
    rightView.addChangeListener(this);
    rightView.getTextView().addListener(this);
    addMouseListener(this.mouseHandler);
    // The panel keeps a fixed 60x50 size, so at most five 12-pixel buttons fit across it.
    UiUtils.setFixedSize(this, new Dimension(60, 50));
  }

  // listener methods

  public void stateChanged(ChangeEvent e) {
    this.repaint();
  }

  public void refresh() {
    this.repaint();
  }

  // protected methods

  @Override
  protected void paintComponent(Graphics graphics) {
    Graphics2D g2d;
    ChangeSource model;
    List blocks;

      // Antialiasing is set before the background is painted so everything drawn afterwards uses
      // it.
      g2d = (Graphics2D) graphics;
      g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
      super.paintComponent(graphics);
      // Regions from the previous paint are dropped first; the current width is passed because
      // right-edge buttons are placed relative to it.
      mouseHandler.reset(getWidth());

      // Only the left view's content decides whether change colours exist. Otherwise the method
      // returns before mouseHandler.paint, leaving just the background.
      model = this.leftView.getDocument().getContent().get();
      if (! (model instanceof ColorScheme6)) {
        return;
      }

      // loop over left view
      blocks = visibleBlocks(leftView);
      // Left-view blocks are passed as (block, linked) and right-view blocks below as (linked,
      // block), so paintBlock always gets the left-side node first.
      for (ChainNode leftBlock : (List<ChainNode>) blocks) {
        paintBlock(leftBlock, leftBlock.getLinked(), mouseHandler, (ColorScheme6) model);
      }

      // loop over right view
      blocks = visibleBlocks(rightView);
      for (ChainNode rightBlock : (List<ChainNode>) blocks) {
        paintBlock(rightBlock.getLinked(), rightBlock, mouseHandler, (ColorScheme6) model);
      }

      mouseHandler.paint(graphics);
  }

  // inspection

  public DocumentViewport getLeftView() {
    return leftView;
  }

  public DocumentViewport getRightView() {
    return rightView;
  }

  // private methods

  private List collectActions(DocumentViewport leftView, DocumentViewport rightView,
                              ChainNode leftBlock, boolean isLeft) {
    // The parameters name the block's own side as "left". For the right side the views are passed
    // swapped, so the Take/Discard logic is mirrored toward the other document.
    Document2 leftDocument;

    leftDocument = leftView.getDocument();
    // A block without a range in its own document gets no buttons.
    if (TextSegments.blockRange(leftBlock, leftDocument.getRoot()) == null) {
      return Collections.emptyList();
    }

    // A block its own filter accepts also gets no buttons.
    if (leftBlock.getFilter().accepts(leftBlock)) {
      return Collections.emptyList();
    } else {
      return createBlockActions(leftView, rightView, leftBlock, leftBlock.getLinked(),
                                isLeft, settings.isDone());
    }
  }

  private void paintBlock(ChainNode leftBlock, ChainNode rightBlock,
                          ClickRegionMouseListener mouseListener,
                          ColorScheme6 changeSettings) {
    int leftTop, leftBottom, rightTop, rightBottom;
    RegionRenderer textRenderer;
    Index leftIndex;
    Index rightIndex;
    TextLineLocator leftMetrics;
    TextLineLocator rightMetrics;

    // origin of coordinates = top left corner of this panel

    leftIndex = leftView.getTextView().getDocument().getRoot();
    leftMetrics = leftView.getTextView().getLocator();
    leftTop = leftMetrics.findTop(leftBlock, leftIndex);
    leftBottom = leftMetrics.findBottom(leftBlock, leftIndex);

    rightIndex = rightView.getTextView().getDocument().getRoot();
    rightMetrics = rightView.getTextView().getLocator();
    rightTop = rightMetrics.findTop(rightBlock, rightIndex);
    rightBottom = rightMetrics.findBottom(rightBlock, rightIndex);

    // compute color for text change region
    textRenderer = changeSettings.regionFor(leftBlock.getValue());

    // The left buttons cover the left span and the right buttons cover the right span, each
    // anchored at its own edge.
    layoutActions(true, this, leftTop, leftBottom, mouseListener, collectActions(leftView, rightView, leftBlock, true));
    layoutActions(false, this, rightTop, rightBottom, mouseListener, collectActions(rightView, leftView, rightBlock, false));

    // The connecting region is added after the buttons and uses all four coordinates, so it can
    // slant between the two spans.
    mouseListener.addPaintRegion(leftTop, leftBottom, rightTop, rightBottom, textRenderer);
  }

  /**
   * Returns the blocks from the line at the top of the visible rectangle through the line at its
   * bottom, inclusive. It returns an empty list when the content is not a ChangeFilter or either
   * end cannot be resolved to an owned node.
   */
  private List visibleBlocks(DocumentViewport documentView) {
    Index index;
    Item2 model;
    ChangeFilter filter;
    TextLineLocator lineMetrics;
    Rectangle view;
    TypedNodeWrapper leftAddress;
    ChainNode first;
    TypedNodeWrapper rightAddress;
    ChainNode last;
    ChainNode leftBlock;
    ArrayList result;

    // layout
    Context3 paper = documentView.getTextView();
    index = paper.getDocument().getRoot();
    lineMetrics = paper.getLocator();
    model = paper.getDocument().getContent();
    if (! (model instanceof ChangeFilter)) {
      return Collections.emptyList();
    }
    filter = (ChangeFilter) model;

    view = documentView.getViewRect();
    // A null result means no line lies at the top of the view, so nothing is visible.
    leftAddress = ((TypedNodeWrapper) lineMetrics.lineAt(view.y));
    if (leftAddress == null) {
      return Collections.emptyList();
    }
    first = leftAddress.getNode();
    if (first == null || first.getOwner() == null) {
      // beyond end of document
      return Collections.emptyList();
    }
    rightAddress = (TypedNodeWrapper) lineMetrics.lineAt(view.y + view.height);
    // When the bottom edge lies below the last line, the document's last line is used instead, so
    // a short document still yields its blocks.
    if (rightAddress == null && index.getLineCount() > 0) {
      rightAddress = (TypedNodeWrapper) index.getLine(index.getLineCount() - 1);
    }
    if (rightAddress == null) {
      return Collections.emptyList();
    }
    last = rightAddress.getNode();
    if (last == null || last.getOwner() == null) {
      // beyond end of document
      return Collections.emptyList();
    }

    result = new ArrayList();
    // loop over lines
    leftBlock = first;
    addIfVisible(result, leftBlock, filter);
    // The walk follows Finder.next from the first node until it reaches the last node by identity,
    // and checks each node including both ends.
    while (leftBlock != last) {
      leftBlock = (ChainNode) Finder.next(leftBlock);
      addIfVisible(result, leftBlock, filter);
    }

    return result;
  }

  /**
   * Skips blocks the filter accepts and blocks without a linked counterpart, because painting
   * needs a node on both sides.
   */
  private static void addIfVisible(List result, ChainNode block, ChangeFilter filter) {
    Checks.notNull(block);
    if (filter.accepts(block)) {
      return;
    }
    if (block.getLinked() == null) {
      return;
    }
    result.add(block);
  }

}
