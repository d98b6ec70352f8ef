/*
 * Builds HTML text in a shared StringBuilder, escaping link targets and text that are not markup.
 */
package norterex;

public class HtmlBuilder {
   protected final StringBuilder builder;

   public HtmlBuilder() {
      this(new StringBuilder());
   }

   public HtmlBuilder(StringBuilder builder) {
      this.builder = Checks.notNull(builder);
   }

   public void appendLink(String nHref, String text) {
      this.append("<a href=\"");
      this.appendEscaped(nHref);
      this.append("\">");
      this.appendEscaped(text);
      this.append("</a>");
   }

   public void append(String string) {
      this.builder.append(string);
   }

   public void appendEscaped(String string) {
      HtmlUtil.escapeHtml(string, this.builder);
   }

   /**
    * This changes the builder itself, so a second call wraps the content again.
    */
   public String wrap(String before, String after) {
      this.builder.insert(0, before);
      this.builder.append(after);
      return this.builder.toString();
   }
}
