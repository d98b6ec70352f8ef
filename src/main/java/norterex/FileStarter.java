/*
 * Runs a configured external command with parameters that are expanded from variables. It builds
 * an argument array and starts it through Runtime.exec in a given directory, optionally waiting
 * for the process to finish. On macOS an .app bundle is launched through "open -a". When the
 * command is exactly cmd.exe on Windows, file-path variables are caret-escaped before expansion.
 * The command and parameters are saved to and read from settings by the two visit methods.
 */
package norterex;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class FileStarter implements PanelSettings {
  /**
   * Shared debug logger used for tracing the command line and the process life cycle.
   */
  public static final TraceLogger LOG =
      (TraceLogger)ServiceLocator.find("sc.externalTool");
  private String command;
  private String parameters;
  // characters which cmd.exe treats specially and which get a '^' prefix
  private static final char[] escapeChars =
      new char[] {'&','<','>','[',']','{','}','=',';','!','\'','+',',','`','~'};

  public String getCommand() {
    return this.command;
  }

  public void setCommand(String command) {
    this.command = command;
  }

  public String getParameters() {
    // A null parameter string, for example after reading a store without that key, is treated as
    // empty.
    if(this.parameters == null) {
      this.parameters = "";
    }

    return this.parameters;
  }

  public void setParameters(String parameters) {
    this.parameters = parameters;
  }

  /**
   * Runs without list variables. Any IOException is shown in a debug dialog titled with the given
   * title, and the method returns false.
   */
  public boolean executeAndReport(Map variables, boolean wait, String title,
                                  File directory, ParentWindow parent, TaskRunner2 runner) {
    try {
      this.execute(variables, Collections.emptyMap(), wait, directory, runner);
      return true;
    } catch (IOException ex) {
      Dialogs.showDebugDialog(title, ex.getMessage(), (String)null, parent);
      return false;
    }
  }

  /**
   * Every failure, including parse errors, command-line errors, a bad argument to exec and
   * interruption while waiting, reaches the caller as an IOException carrying the original
   * localized message.
   */
  public void execute(Map variables, Map listVariables, boolean wait, File directory, TaskRunner2 runner)
      throws IOException {
    String[] commandLine;
    try {
      commandLine = this.buildCommandLine(variables, listVariables);
    } catch (CommandLineException ex) {
      throw new IOException(ex.getLocalizedMessage());
    } catch (ParseException ex) {
      throw new IOException(ex.getLocalizedMessage());
    }

    Process process;
    try {
      LOG.debug("Starting command line in directory \'" + directory + "\'");
      // A null environment makes the child inherit this process's environment, as Runtime.exec
      // specifies.
      process = Runtime.getRuntime().exec(commandLine, (String[])null, directory);
    } catch (IOException ex) {
      throw new IOException(ex.getLocalizedMessage());
    } catch (IllegalArgumentException ex) {
      throw new IOException(ex.getLocalizedMessage());
    }

    // The stream pumps are started before any wait, so the child's output is handled while it
    // runs.
    ProcessStreamPump.startProcessPumps(process, runner);
    if(wait) {
      try {
        LOG.debug("Waiting for process");
        // Blocks until exit only when wait is true. Otherwise the process is left running and is
        // never destroyed here.
        int result = process.waitFor();
        LOG.debug("Process result: " + result);
      } catch (InterruptedException ex) {
        throw new IOException(ex.getLocalizedMessage());
      } finally {
        LOG.debug("Destroying process");
        // Runs even on interruption, so a waited-for process is always destroyed afterwards.
        process.destroy();
      }

    }
  }

  /**
   * The resulting array is the optional "open -a" prefix, then the command, then the parameters
   * split by the expander. A blank or null command fails before anything is built.
   */
  private String[] buildCommandLine(Map variables, Map listVariables) throws ParseException, CommandLineException {
    if(StringUtils.trimToNull(this.command) == null) {
      throw new CommandLineException("Command not specified.");
    } else {
      ArrayList commandLine = new ArrayList();
      // Applies only to an absolute path ending in .app that exists as a directory.
      if(Platform2.isMacOs() && this.command.startsWith("/") &&
         this.command.endsWith(".app") && (new File(this.command)).isDirectory()) {
        if(LOG.isDebugEnabled()) {
          LOG.debug("Mac .app/ detected: prefixing with \'open -a\'");
        }

        commandLine.add("open");
        commandLine.add("-a");
      }

      commandLine.add(this.command);
      // Matches the command string exactly, so a full path to cmd.exe does not trigger escaping.
      if(Platform2.isWindows() && this.command.equals("cmd.exe")) {
        if(LOG.isDebugEnabled()) {
          LOG.debug("Windows cmd.exe detected: escaping characters");
        }

        String pathKey = FileType2.filePathProperty.getKey();
        // Works on copies, so the caller's maps keep their unescaped values.
        variables = new HashMap(variables);
        listVariables = new HashMap(listVariables);
        // Iterates a snapshot of the keys because the loop puts into the map. Only the file-path
        // key is rewritten.
        Iterator keys = (new HashSet(variables.keySet())).iterator();

        String key;
        while(keys.hasNext()) {
          key = (String)keys.next();
          if(pathKey.equals(key)) {
            variables.put(pathKey, escapeForCmd((String)variables.get(key)));
          }
        }

        keys = (new HashSet(listVariables.keySet())).iterator();

        while(keys.hasNext()) {
          key = (String)keys.next();
          if(pathKey.equals(key)) {
            // For the list form, every path in the list is escaped and the list is replaced with a
            // new one.
            List values = (List)listVariables.get(key);
            ArrayList escaped = new ArrayList();
            Iterator valueIterator = values.iterator();

            while(valueIterator.hasNext()) {
              String value = (String)valueIterator.next();
              escaped.add(escapeForCmd(value));
            }

            listVariables.put(pathKey, escaped);
          }
        }
      }

      VariableExpander expander = new VariableExpander(variables);
      expander.putAllLists(listVariables);
      // The expander splits the parameter string into separate arguments after substituting both
      // scalar and list variables.
      commandLine.addAll(expander.split(this.getParameters()));
      String[] result = new String[commandLine.size()];
      commandLine.toArray(result);
      if(LOG.isDebugEnabled()) {
        LOG.debug("command line (" + result.length + " entries):");

        for(int i = 0; i < result.length; ++i) {
          LOG.debug(i + ": " + result[i]);
        }
      }

      return result;
    }
  }

  /**
   * Stores the raw fields, so a null parameter string is written as null rather than "".
   */
  public void visit(SettingsStore store) {
    store.setString("command", this.command);
    store.setString("parameters", this.parameters);
  }

  public void visit(SettingsReader reader) throws ToolException {
    this.command = reader.getString("command", (String)null);
    this.parameters = reader.getString("parameters", (String)null);
  }

  /**
   * Escapes a value for cmd.exe by putting '^' before each special character. Existing carets
   * become "^^". Spaces are also escaped, but only when some other change was made. For example,
   * "a b&c" becomes "a^ b^&c", while "a b" is returned unchanged.
   */
  private static String escapeForCmd(String value) {
    // Tab is used below as a temporary placeholder for carets, so input must not already contain
    // one.
    Checks.check(!value.contains("\t"));
    // Carets are parked as tabs first so that the '^' prefixes added next are not doubled.
    String escaped = value.replaceAll("\\^", "\t");
    char[] chars = escapeChars;
    int count = chars.length;

    for(int i = 0; i < count; ++i) {
      char c = chars[i];
      // Both pattern and replacement escape the character with a backslash, so regex and
      // replacement metacharacters are taken literally. For '&' this turns "&" into "^&".
      escaped = escaped.replaceAll("\\" + c, "\\^\\" + c);
    }

    // Each parked caret becomes "^^".
    escaped = escaped.replaceAll("\t", "\\^^");
    // Compares against the original value, so only values that already needed escaping get their
    // spaces escaped.
    if(escaped.equals(value)) {
      return escaped;
    } else {
      escaped = escaped.replaceAll(" ", "\\^ ");
      return escaped;
    }
  }
}
