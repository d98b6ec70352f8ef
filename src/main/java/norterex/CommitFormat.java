/*
 * Static helpers that turn a commit into display strings and build a table-backed model from a
 * mapper; the heading reuses the author line, giving "<date> by <name>: <short message>".
 */
package norterex;

public class CommitFormat {
   /**
    * Read once at class load; true only if the JVM system property equals "true", ignoring case.
    */
   public static final boolean SHOW_SHA = Boolean.getBoolean("norterex.log.show-sha-in-table");

   public static String formatAuthor(CommitInfo commit, DateFormats dateFormats) {
      return dateFormats.getDateFormat().format(commit.getAuthorDate()) + " by " + commit.getAuthorName();
   }

   public static String formatHeading(CommitInfo commit, DateFormats dateFormats) {
      return formatAuthor(commit, dateFormats) + ": " + commit.getShortMessage();
   }

   public static RowHeightProvider buildTreeModel(Mapper2 mapper, DateFormats dataFormats) {
      ToolbarCommands table = new ToolbarCommands(mapper);
      table.populate(dataFormats, true);
      // The widget is built around this snapshot, and the same snapshot is returned after the
      // event is fired to the widget.
      RowHeightProvider model = table.createSnapshot(true);
      SelectionTable tableWidget = SelectionTable.create(model);
      installRenderer(mapper, tableWidget, (TableRowMatcher)null);
      tableWidget.toggleColumnSelected(0, true);
      table.fireEvent(tableWidget);
      return model;
   }

   public static void installRenderer(Mapper2 mapper, AutoscrollTable table, TableRowMatcher matcher) {
      TableRowSearcher.install(table, new FilteredLookup(table, mapper, matcher));
   }
}
