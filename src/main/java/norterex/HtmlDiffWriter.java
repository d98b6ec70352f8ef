/*
 * Writes a two-sided file comparison as an HTML page with one table row per line pair. The
 * constructor opens the file and writes the head, inline styles and the file-name row; each write
 * call then adds a row holding a line-number cell and a text cell for each side, and close ends
 * the table and body. The first IOException is kept, every later write is skipped, and close
 * throws it after closing the stream.
 */
package norterex;

import java.awt.Color;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

public final class HtmlDiffWriter implements ComparisonOutput {
  private static final String LINE_SEPARATOR = System.getProperty("line.separator", "\n");

  private final OutputStreamWriter writer;
  private final int tabWidth;
  private final String leftName;
  private final String rightName;
  private final ColorScheme3 colorScheme;

  /**
   * Holds the first I/O failure; once it is set, write does nothing and close rethrows it.
   */
  private IOException error;
  /**
   * A value of -1 means no wrapping; otherwise long cells are broken every wrapWidth characters.
   */
  private int wrapWidth = -1;

  public HtmlDiffWriter(File outputFile, String leftFilename,
                        String rightFilename, ColorScheme3 colorScheme,
                        int numberOfSpaces) {
    Checks.notNull(outputFile);
    Checks.notNull((Object) leftFilename);
    Checks.notNull((Object) rightFilename);
    Checks.notNull(colorScheme);

    this.leftName = leftFilename;
    this.rightName = rightFilename;
    this.colorScheme = colorScheme;

    OutputStreamWriter writer = null;
    try {
      writer = new OutputStreamWriter(new FileOutputStream(outputFile));
    } catch (FileNotFoundException error) {
      // On failure writer stays null, but error is set, so write returns before it would touch the
      // null writer.
      this.error = error;
    }
    this.writer = writer;

    // Kept at 1 or more, so the modulo in expandTabs never divides by zero.
    tabWidth = Math.max(numberOfSpaces, 1);

    writeHeader();
  }

  public void writeRemoved(String line, int lineNumber) {
    writeRow(line, null, lineNumber, -1, "removed", "empty");
  }

  public void writeAdded(String line, int lineNumber) {
    writeRow(null, line, -1, lineNumber, "empty", "added");
  }

  public void writeEqual(String leftLine, String rightLine, int lineNumberLeft, int lineNumberRight) {
    writeRow(leftLine, rightLine, lineNumberLeft, lineNumberRight, "equal", "equal");
  }

  public void writeChanged(String leftLine, String rightLine, int lineNumberLeft, int lineNumberRight) {
    writeRow(leftLine, rightLine, lineNumberLeft, lineNumberRight, "changed", "changed");
  }

  public void setWrapWidth(int wrapWidth) {
    // Only -1 (no wrapping) or a width above 10 is accepted; 10 itself fails the check.
    Checks.check(wrapWidth==-1 || wrapWidth>10);
    this.wrapWidth = wrapWidth;
  }

  public void close() throws IOException {
    writeLine("  </table>");
    writeLine("</body>");
    // The closing tags above go through write, so they are dropped if an error is already stored.
    if (writer!=null) {
      writer.flush();
      writer.close();
    }

    if (error!=null) {
      throw error;
    }
  }

  private void writeHeader() {
    writeLine("<!DOCTYPE html PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">");
    writeLine("<html>");
    writeLine("<head>");
    writeLine("  <meta content=\"text/html; charset=ISO-8859-1\" http-equiv=\"content-type\">");
    writeLine("  <title>File Compare</title>");
    writeLine("  <style type=\"text/css\">");
    writeLine("  #page {");
    writeLine("    font-family: sans-serif;");
    writeLine("  }");
    writeLine("  table {");
    writeLine("    border-collapse: collapse;");
    writeLine("  }");
    writeLine("  td {");
    writeLine("    white-space: nowrap;");
    writeLine("    font-family: monospace;");
    writeLine("    font-size: x-small;");
    writeLine("    vertical-align: top;");
    writeLine("  }");
    writeLine("  td.fileName {");
    writeLine("    background: " + HtmlUtil.toHex(ColorUtil.grayColor(0.9f)) + ";");
    writeLine("    font-family: sans-serif;");
    writeLine("    font-size: small;");
    writeLine("  }");
    writeLine("  td.lineNumber {");
    writeLine("    text-align: right;");
    writeLine("    background: " + HtmlUtil.toHex(Color.ORANGE) + ";");
    writeLine("  }");
    writeLine("  td.added {");
    writeLine("    background: " + HtmlUtil.toHex(colorScheme.getAddedBackground()) + ";");
    writeLine("  }");
    writeLine("  td.removed {");
    writeLine("    background: " + HtmlUtil.toHex(colorScheme.getRemovedBackground()) + ";");
    writeLine("  }");
    writeLine("  td.changed {");
    writeLine("    background: " + HtmlUtil.toHex(colorScheme.getModifiedBackground()) + ";");
    writeLine("  }");
    writeLine("  td.equal {");
    writeLine("    background: " + HtmlUtil.toHex(Color.WHITE) + ";");
    writeLine("  }");
    writeLine("  td.empty {");
    writeLine("    background: " + HtmlUtil.toHex(ColorUtil.grayColor(0.95f)) + ";");
    writeLine("  }");
    writeLine("  </style>");
    // Linked after the inline style block, so rules in style.css of equal specificity override it.
    writeLine("  <link rel=\"stylesheet\" href=\"style.css\" type=\"text/css\">");
    writeLine("</head>");
    writeLine("<body>");
    writeLine("  <table>");
    writeLine("    <tr>");
    writeLine("      <td colspan=\"2\" class=\"filename\">" + HtmlUtil.escapeHtmlString(leftName, true) + "</td>");
    writeLine("      <td colspan=\"2\" class=\"filename\">" + HtmlUtil.escapeHtmlString(rightName, true) + "</td>");
    writeLine("    </tr>");
  }

  private void writeLine(final String line) {
    write(line);
    write(LINE_SEPARATOR);
  }

  private void write(final String str) {
    if (error!=null) {
      return;
    }

    try {
      writer.write(str);
    } catch (IOException error) {
      this.error = error;
    }
  }

  private void writeLineNumber(int lineNumber) {
    write("<td class=\"lineNumber\">");
    // Zero or negative numbers give an empty cell; rows pass -1 for the absent side.
    if (lineNumber > 0) {
      write(String.valueOf(lineNumber));
    }
    write("</td>");
  }

  private void writeCell(String line, String color) {
    write("<td class=\"");
    write(color);
    write("\">");

    if (wrapWidth<0) {
      write(HtmlUtil.escapeHtmlString(line, true));
    } else {
      int offset = 0;
      int pos = offset+wrapWidth;
      // Each chunk is escaped on its own so the inserted <br> stays markup; with wrapWidth 20, a
      // 45-character line becomes chunks 0-20, 20-40 and 40-45.
      while (pos<line.length()) {
        write(HtmlUtil.escapeHtmlString(line.substring(offset, pos), true));
        write("<br>");

        offset = pos;
        pos = offset+wrapWidth;
      }
      write(HtmlUtil.escapeHtmlString(line.substring(offset), true));
    }
    write("</td>");
  }

  private void writeRow(String line1, String line2, int lineNumber1, int lineNumber2, String color1, String color2) {
    writeLine("      <tr>");
    if (line1!=null) {
      // Tabs are expanded before wrapping, so the wrap width counts the spaces they become.
      line1 = expandTabs(line1);
      writeLineNumber(lineNumber1);
      writeCell(line1, color1);
    } else {
      writeLineNumber(-1);
      writeCell("", color1);
    }

    if (line2!=null) {
      line2 = expandTabs(line2);
      writeLineNumber(lineNumber2);
      writeCell(line2, color2);
    } else {
      writeLineNumber(-1);
      writeCell("", color2);
    }
    // Ends the physical line after the cells, which are written without separators.
    writeLine("");
    writeLine("      </tr>");
  }

  private String expandTabs(String string) {
    if (!StringUtils.contains(string, '\t')) {
      return string;
    }

    // A capacity of length times tabWidth is enough even if every character were a tab.
    StringBuilder newString = new StringBuilder(string.length()*tabWidth);
    for (int i = 0; i<string.length(); ++i) {
      char c = string.charAt(i);
      if (c != '\t') {
        newString.append(c);
      } else {
        // Tab stops depend on the output column: with tabWidth 4, "ab\tc" has length 2 at the tab,
        // so 4 - 2 % 4 = 2 spaces give "ab  c".
        int numSpaces = tabWidth- newString.length() % tabWidth;
        while (numSpaces-- > 0) {
          newString.append(' ');
        }
      }
    }

    return newString.toString();
  }
}
