package norterex;

import javax.swing.tree.TreePath;

/**
 * Sends one command's output into a status tree node: info lines go to the console, error lines
 * are sorted by their prefix, and the final status closes the node. create obtains the node on the
 * event thread before it builds the sink. The static helpers test whether any selected tree path
 * passes through a given node.
 */
public final class CommandOutput implements MessageSink, SessionHandle {
  private final StatusTreeNode output;
  private final Selection console;

  public static CommandOutput create(ClearableEntryList list, Selection container) {
    SelectNodeAction action = new SelectNodeAction(list, container);
    // callOnEdt runs the node selection on the event thread and returns its result, so create can
    // be called from a worker thread.
    StatusTreeNode node = (StatusTreeNode) EdtUtil.callOnEdt(action);
    return new CommandOutput(node, container);
  }

  private CommandOutput(StatusTreeNode output, Selection console) {
    this.output = output;
    this.console = console;
  }

  public MessageSink getModel() {
    return this;
  }

  public void info(String line) {
    console.setValue(output.getNodeInfo(), line);
    output.reload();
  }

  public void error(String line) {
    // Example: "error:  bad ref " becomes "bad ref", which is stored in the console and set as the
    // node message. Fatal lines only set the message, warning lines are only stored, and any other
    // line is set like info output.
    if (line.startsWith("fatal:")) {
      line = stripPrefix(line, "fatal:");
      output.setMessage(line);
    } else if (line.startsWith("error:")) {
      line = stripPrefix(line, "error:");
      console.storeValue(output.getNodeInfo(), line);
      output.setMessage(line);
    } else if (line.startsWith("warning:")) {
      line = stripPrefix(line, "warning:");
      console.storeValue(output.getNodeInfo(), line);
    } else {
      console.setValue(output.getNodeInfo(), line);
    }
    output.reload();
  }

  public void putOption(String line, boolean ok) {
    // ok is inverted because finish takes a failure flag.
    output.finish(line, !ok);
  }

  private String stripPrefix(String line, String prefix) {
    return line.substring(prefix.length()).trim();
  }

  static boolean isUnderAny(StatusTreeNode output, TreePath[] selectedPaths) {
    // An empty array returns false.
    TreePath[] treePathArr = selectedPaths;
    for (TreePath selectedPath : treePathArr) {
      if (isUnder(output, selectedPath)) {
        return true;
      }
    }
    return false;
  }

  private static boolean isUnder(StatusTreeNode node, TreePath selectedPath) {
    // Walks from the last path component up through the parent paths, so the result is true when
    // the node is anywhere on the path, not only at its end.
    if (selectedPath.getLastPathComponent() == node) {
      return true;
    }
    TreePath parentPath = selectedPath.getParentPath();
    if (parentPath != null) {
      return isUnder(node, parentPath);
    }
    return false;
  }
}
