/*
 * Converts settings beans into trees of ValueHolder4 and back, and writes those trees as XML to
 * streams or files or reads them back. Each readTree overload ends in a PropertyWriter, and the
 * registry-based one also checks object references once the whole tree has been written. Each
 * convert overload ends in an ObjectPropertyReader. Overloads that take SettingsMaps pass the same
 * object as both the map and the options.
 */
package norterex;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

public final class XmlSerializer {
  private static final TraceLogger log = ServiceLocator.find("q.xml.utils");

  public static ValueHolder4 readTree(PanelSettings value, String type, SettingsRegistry map) throws ToolException {
    return readTree(value, type, map, SettingsBase.EMPTY);
  }

  public static ValueHolder4 readTree(PanelSettings value, String type, SettingsMaps aspects) throws ToolException {
    return readTree(value, type, aspects, aspects);
  }

  public static ValueHolder4 readTree(PanelSettings value, String type, SettingsRegistry map, Options options) throws ToolException {
    ObjectReferenceTable table = new ObjectReferenceTable(map);
    ValueHolder4 node = readTree(value, type, table, options);
    // Runs only after the whole bean has been written, so references that appear later in the tree
    // are seen too.
    table.checkWrittenOnlyAsReferences(value);
    return node;
  }

  public static ValueHolder4 readTree(PanelSettings bean, String type, TextFormatter formatter, Options options) throws ToolException {
    PropertyWriter writer = new PropertyWriter(formatter, options);
    writer.setValue(type, bean);
    return writer.getRootHolder();
  }

  public static void writeFile(ValueHolder4 node, File file, String encoding) throws IOException {
    // The temporary file is made in the target's own directory, so the final rename stays within
    // one directory.
    File tempFile = File.createTempFile(file.getName(), "backup", file.getParentFile());
    OutputStream stream = new FileOutputStream(tempFile);
    try {
      write(node, stream, encoding);
    } finally {
      stream.close();
    }
    // The target is replaced only after the whole tree has been written and the stream closed; if
    // writing throws, the existing file is untouched.
    file.delete();
    if (!tempFile.renameTo(file)) {
      throw new IOException("Could not rename " + tempFile.getAbsolutePath() + " to " + file.getAbsolutePath());
    }
  }

  public static void write(ValueHolder4 node, OutputStream stream, String encoding) throws IOException {
    // The encoding names a charset; a name the platform does not support makes this constructor
    // throw.
    Writer out = new OutputStreamWriter(stream, encoding);
    writeTo(node, out, "\t", encoding);
  }

  private static void writeTo(ValueHolder4 node, Writer out, String indent, String encoding) throws IOException {
    XmlWriter writer = null;
    boolean written = false;
    try {
      writer = new XmlWriter(out, indent, true, encoding);
      writer.write(node);
      written = true;
    } finally {
      if (writer != null) {
        try {
          // A failure while closing is ignored only when write has failed, so that it cannot hide that exception.
          writer.close();
        } catch (IOException e) {
          if (written) {
            throw e;
          }
        }
      }
    }
  }

  public static ValueHolder4 readFile(File file) throws FileNotFoundException, AppException {
    Checks.notNull(file);
    InputStream in = new BufferedInputStream(new FileInputStream(file));
    try {
      return read(in);
    } finally {
      try {
        // A failure to close is only logged, so a tree that was read successfully is still
        // returned.
        in.close();
      } catch (IOException e) {
        log.warn("Could not close file " + file.getAbsolutePath(), e);
      }
    }
  }

  public static ValueHolder4 read(InputStream stream) throws AppException {
    return new TypedElementHandler(stream, false).parse();
  }

  public static PanelSettings convert(ValueHolder4 node, SettingsRegistry map, Handler2 error) throws ToolException {
    return convert(node, map, SettingsBase.EMPTY, error);
  }

  public static PanelSettings convert(ValueHolder4 node, SettingsMaps aspects, Handler2 error) throws ToolException {
    return convert(node, aspects, aspects, error);
  }

  public static PanelSettings convert(ValueHolder4 node, SettingsRegistry map, Options options, Handler2 error) throws ToolException {
    RemoteOperations context = new JsonReferenceReader(map);
    return convert(node, context, error, options);
  }

  public static PanelSettings convert(ValueHolder4 node, RemoteOperations context, Handler2 error, Options options) throws ToolException {
    return new ObjectPropertyReader(context, error, options).readRoot(node);
  }
}
