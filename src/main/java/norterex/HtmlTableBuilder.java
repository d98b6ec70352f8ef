/*
 * Builds HTML table markup in which each label cell is followed by a value cell spanning depth
 * columns. A full-width cell spans depth + 1 columns; with the default depth of 1 that is 2.
 * toHtml wraps everything in an outer html/body/table.
 */
package norterex;

import java.text.DateFormat;

public final class HtmlTableBuilder extends HtmlBuilder {
   private final DateFormat dateFormat;
   private final int depth;

   public HtmlTableBuilder(DateFormat dateFormat) {
      this(new StringBuilder(), dateFormat);
   }

   public HtmlTableBuilder(StringBuilder builder, DateFormat dateFormat) {
      this(builder, dateFormat, 1);
   }

   public HtmlTableBuilder(StringBuilder builder, DateFormat dateFormat, int depth) {
      super(builder);
      this.dateFormat = Checks.notNull(dateFormat);
      this.depth = depth;
   }

   public String toHtml() {
      return this.wrap("<html><body><table border=\"0\"><tr><td>", "</td></tr></table></body></html>");
   }

   public void openTable() {
      this.builder.append("<table>");
   }

   public void closeTable() {
      this.builder.append("</table>");
   }

   public void openRow() {
      this.builder.append("<tr valign=\"top\">");
   }

   public void closeRow() {
      this.builder.append("</tr>");
   }

   /**
    * colspan must be positive; a span of 1 is written without the attribute, and a cell that does
    * not wrap gets nowrap.
    */
   public void openCell(int colspan, boolean wrap) {
      Checks.check(colspan > 0);
      this.builder.append("<td");
      if (colspan != 1) {
         this.builder.append(" colspan=\"");
         this.builder.append(colspan);
         this.builder.append("\"");
      }

      if (!wrap) {
         this.builder.append(" nowrap");
      }

      this.builder.append(">");
   }

   public void closeCell() {
      this.builder.append("</td>");
   }

   /**
    * The text is appended without escaping, in a row-wide cell that does not wrap.
    */
   public void appendCell(String text) {
      this.openDepthCell(false);
      this.builder.append(text);
      this.closeCellAndRow();
   }

   public void openDepthCell(boolean wrap) {
      this.openRow();
      this.openCell(this.depth + 1, wrap);
   }

   public void closeCellAndRow() {
      this.closeCell();
      this.closeRow();
   }

   /**
    * A null value adds no row at all. The label is added raw and the value is escaped.
    */
   public void appendRow(String nLabel, String value) {
      if (value != null) {
         this.openRow();
         this.appendLabel(nLabel);
         this.openValueCell();
         this.appendEscaped(value);
         this.closeValueCell();
         this.closeRow();
      }
   }

   public void appendLabel(String nLabel) {
      this.openLabelCell();
      this.append(nLabel);
      this.closeLabelCell(nLabel);
   }

   public void openLabelCell() {
      this.builder.append("<td nowrap width=\"1ex\" align=\"right\">");
   }

   public void closeLabelCell(String nLabel) {
      // An empty label gets no trailing colon.
      if (nLabel.length() > 0) {
         this.append(":");
      }

      this.closeCell();
   }

   public void openValueCell() {
      this.openSpan(this.depth);
   }

   public void openSpan(int colspan) {
      this.openCell(colspan, false);
   }

   public void closeValueCell() {
      this.closeCell();
   }
}
