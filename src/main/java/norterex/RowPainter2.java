/*
 * Paints one row as a strip of per-character graph cells, plus colored edge markers for regions
 * that fall outside the visible range. setRows must run first: it stores the regions and
 * references and builds the cell array that paintArrow indexes. The three line sets share the
 * tertiary value and differ only by the symbol "=", "+" or "~". buildCells fills every cell from
 * "=", overwrites region spans with "~" or "+", and then flips the boundary cells of regions whose
 * first index exceeds the second.
 */
package norterex;

import java.awt.Color;
import java.awt.Graphics;
import java.util.Iterator;
import java.util.List;

public final class RowPainter2 implements CombinedRegion {
   private final ToolbarModel laneModel;
   private final GraphLineSet equalRenderer;
   private final GraphLineSet plusRenderer;
   private final GraphLineSet tildeRenderer;
   private final PanelFactory2 colorScheme;
   /**
    * One segment per character of the line passed to setRows; null until setRows has run.
    */
   private GraphSegment[] cells;
   private List rows;
   private RegionRenderer startRef;
   private RegionRenderer endRef;

   public RowPainter2(ToolbarModel laneModel, PanelFactory2 colorScheme) {
      this.laneModel = Checks.notNull(laneModel);
      this.colorScheme = Checks.notNull(colorScheme);
      this.equalRenderer = new GraphLineSet(laneModel.getPrimaryButton(), laneModel.getTertiaryButton(), "=", colorScheme);
      this.plusRenderer = new GraphLineSet(laneModel.getSecondaryButton(), laneModel.getTertiaryButton(), "+", colorScheme);
      this.tildeRenderer = new GraphLineSet(laneModel.getQuaternaryButton(), laneModel.getTertiaryButton(), "~", colorScheme);
   }

   public void paintArrow(Graphics graphics, int x, int y, int startCell, int cellCount, int cellWidth, int height) {
      for(int i = 0; i < cellCount; ++i) {
         // Draws cellCount cells starting at index startCell, so startCell + cellCount must not
         // exceed the array length. Example: startCell 3, cellCount 2 and cellWidth 8 draw cells 3
         // and 4 at x and x + 8.
         this.cells[startCell + i].draw(graphics, x + i * cellWidth, y, cellWidth, height, this.startRef, this.endRef);
      }

   }

   public void paintArrowWithBorder(Graphics graphics, int left, int right, int y, int firstVisible, int lastVisible, int markerWidth, int markerHeight, int ascent) {
      if (this.rows != null) {
         Color startColor = null;
         Color endColor = null;
         Iterator iterator = this.rows.iterator();

         while(iterator.hasNext()) {
            Region2 region = (Region2)iterator.next();
            int first = this.laneModel.getFirstIndex(region);
            int second = this.laneModel.getSecondIndex(region);
            // Any region ending before the first visible index, or an ordered region ending
            // exactly at it, replaces the start color, so the last such region in the list decides
            // the "<" marker.
            if (firstVisible >= 0 && (second < firstVisible || first <= second && second <= firstVisible)) {
               startColor = this.colorScheme.createPanel(chooseColor(region, this.laneModel)).getFillColor();
            }

            // Because of the endColor == null test, only the first region starting after the last
            // visible index, or an ordered one starting at it, sets the ">" color.
            if (lastVisible >= 0 && (first > lastVisible || first <= second && first >= lastVisible) && endColor == null) {
               endColor = this.colorScheme.createPanel(chooseColor(region, this.laneModel)).getFillColor();
            }
         }

         if (startColor != null) {
            this.drawMarker("<", startColor, graphics, left, y, markerWidth, markerHeight, ascent);
         }

         if (endColor != null) {
            this.drawMarker(">", endColor, graphics, right - markerWidth, y, markerWidth, markerHeight, ascent);
         }
      }
   }

   public void setRows(TextLine line, List rows, RegionRenderer startRef, RegionRenderer endRef) {
      this.rows = rows;
      this.startRef = startRef;
      this.endRef = endRef;
      this.cells = buildCells(line, this.laneModel, rows, this.equalRenderer, this.plusRenderer, this.tildeRenderer);
   }

   private void drawMarker(String text, Color color, Graphics graphics, int x, int y, int width, int height, int ascent) {
      graphics.setColor(color);
      // The box starts ascent above the baseline y, so the text drawn at y sits inside it; width
      // and height are reduced by one so the outline stays within the given size.
      graphics.fillRect(x, y - ascent, width - 1, height - 1);
      graphics.setColor(Color.BLACK);
      graphics.drawRect(x, y - ascent, width - 1, height - 1);
      graphics.drawString(text, x, y);
   }

   /**
    * A zero-width region is checked to have positive height. Zero-width and zero-height regions
    * swap between the tertiary and quaternary values depending on isVisible, and regions with both
    * dimensions nonzero use the secondary value.
    */
   private static TextValue chooseColor(Region2 region, ToolbarModel model) {
      if (region.getWidth() == 0) {
         Checks.check(region.getHeight() > 0);
         return model.isVisible() ? model.getTertiaryButton() : model.getQuaternaryButton();
      } else if (region.getHeight() == 0) {
         return model.isVisible() ? model.getQuaternaryButton() : model.getTertiaryButton();
      } else {
         return model.getSecondaryButton();
      }
   }

   private static GraphSegment[] buildCells(TextLine line, ToolbarModel model, List regions, GraphLineSet equalRenderer, GraphLineSet plusRenderer, GraphLineSet tildeRenderer) {
      // Cells are indexed by character position in the line text, so region indices used below
      // must lie within its length.
      GraphSegment[] cells = new GraphSegment[line.getText().length()];

      for(int i = 0; i < cells.length; ++i) {
         cells[i] = equalRenderer.getPlain();
      }

      Iterator iterator = regions.iterator();

      while(iterator.hasNext()) {
         Region2 region = (Region2)iterator.next();
         int first = model.getFirstIndex(region);
         int second = model.getSecondIndex(region);
         int third = model.getThirdIndex(region);
         if (first <= second) {
            GraphSegment segment;
            // A third index of zero selects the "~" segment and any other value selects "+"; where
            // spans overlap, later regions overwrite earlier ones.
            if (third == 0) {
               segment = tildeRenderer.getPlain();
            } else {
               segment = plusRenderer.getPlain();
            }

            // Example: first 2 and second 4 set cells 2, 3 and 4.
            for(int i = first; i <= second; ++i) {
               cells[i] = segment;
            }
         }
      }

      // A separate pass runs after all spans are filled, so each flip applies to the final segment
      // in its cell.
      iterator = regions.iterator();

      while(iterator.hasNext()) {
         Region2 region = (Region2)iterator.next();
         int first = model.getFirstIndex(region);
         int second = model.getSecondIndex(region);
         if (first > second) {
            cells[first] = cells[first].flipTop();
            // A negative second index skips the bottom flip. Example: first 5 and second -1 flip
            // only cell 5 at its top.
            if (second >= 0) {
               cells[second] = cells[second].flipBottom();
            }
         }
      }

      return cells;
   }
}
