package norterex;

import static norterex.CommitJobTest.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Opening files and folders with a configured tool, the output pane of the git commands, Stop and
 * the status bar message of a running task.
 */
public class OutputJobTest {
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /** A tool script that records its working directory and arguments, one a line. */
  private File recordingTool(File log) throws Exception {
    File script = tmp.newFile("tool.sh");
    write(script, "#!/bin/sh\npwd > '" + log + ".part'\nfor a in \"$@\"; do echo \"[$a]\" >> '" + log + ".part'; done\n"
        + "mv '" + log + ".part' '" + log + "'\n");
    assertTrue(script.setExecutable(true));
    return script;
  }

  private static String read(File file) throws Exception {
    return new String(java.nio.file.Files.readAllBytes(file.toPath()), "UTF-8");
  }

  @Test
  public void configuredFileToolGetsTheExpandedArgumentsInTheFilesDirectory() throws Exception {
    File dir = tmp.newFolder("sub");
    File file = new File(dir, "new file.txt");
    write(file, "x");
    File log = new File(tmp.getRoot(), "file.log");
    FileStarter starter = new FileStarter();
    starter.setCommand(recordingTool(log).getAbsolutePath());
    starter.setParameters("x " + FileType2.filePathProperty.getPlaceholder() + " \"a b\"");
    Map variables = new HashMap();
    FileType2.filePathProperty.putInto(file.getAbsolutePath(), variables);

    starter.execute(variables, Collections.emptyMap(), true, dir, ThreadExecutor.INSTANCE);

    assertEquals(dir.getCanonicalPath() + "\n[x]\n[" + file.getAbsolutePath() + "]\n[a b]\n", read(log));
  }

  @Test
  public void missingToolCommandIsAnIOException() throws Exception {
    FileStarter starter = new FileStarter();
    starter.setCommand("  ");
    try {
      starter.execute(new HashMap(), Collections.emptyMap(), true, null, ThreadExecutor.INSTANCE);
      fail();
    } catch (IOException e) {
      assertEquals("Command not specified.", e.getMessage());
    }
  }

  @Test
  public void directoryToolOpensTheDirectoryPath() throws Exception {
    File dir = tmp.newFolder("folder");
    File log = new File(tmp.getRoot(), "dir.log");
    DirectoryOpener opener = new DirectoryOpener();
    opener.getStarter().setCommand(recordingTool(log).getAbsolutePath());
    opener.getStarter().setParameters("dir " + DirectoryOpener.DIRECTORY_PATH.getPlaceholder());

    opener.open(dir, ThreadExecutor.INSTANCE, null);

    for (int i = 0; i < 100 && !log.exists(); i++) {
      Thread.sleep(100);
    }
    assertEquals(dir.getCanonicalPath() + "\n[dir]\n[" + dir.getAbsolutePath() + "]\n", read(log));
  }

  @Test
  public void processRunnerCapturesOutputAndReportsFailures() throws Exception {
    String git = CommitJobTest.gitExecutable().getAbsolutePath();
    assertTrue(ProcessRunner.runAndCapture(Arrays.asList(git, "--version"), "git", ThreadExecutor.INSTANCE)
        .startsWith("git version"));
    try {
      ProcessRunner.runAndCapture(Arrays.asList(git, "--no-such-option-here"), "git", ThreadExecutor.INSTANCE);
      fail();
    } catch (ProgramException e) {
      assertTrue(e.getMessage(), e.getMessage().startsWith(" " + git + " --no-such-option-here failed with error code "));
      assertFalse(e.getMessage().endsWith("code 0"));
    }
    try {
      ProcessRunner.run(Arrays.asList(new File(tmp.getRoot(), "nothing").getAbsolutePath()), null, "x", null,
          new java.io.ByteArrayOutputStream(), new java.io.ByteArrayOutputStream(), ThreadExecutor.INSTANCE);
      fail();
    } catch (ProgramException e) {
      assertTrue(e.getMessage().endsWith("' does not exist."));
    }
  }

  private static final Selection NAMED = new Selection() {
    public String getName() {
      return "Stage";
    }

    public void setValue(LogCollector collector, String value) {
    }

    public void storeValue(LogCollector collector, String value) {
    }
  };

  @Test
  public void clearOutputRemovesFinishedCommandsButKeepsTheNewestAndRunningOnes() throws Exception {
    final AtomicReference<OutputPanel> panel = new AtomicReference<OutputPanel>();
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        panel.set(new OutputPanel(ToolBarBuilder2.create("output", false)));
      }
    });
    final JTree tree = (JTree) ((JScrollPane) panel.get().getPanel().getContentComponent()).getViewport().getView();
    final CommandAction clear = panel.get().getSelectedAction();
    assertFalse(clear.isEnabled());

    CommandOutput first = (CommandOutput) panel.get().createSelectionHandler(NAMED);
    first.putOption("done", true);
    CommandOutput second = (CommandOutput) panel.get().createSelectionHandler(NAMED);
    second.putOption("done", true);
    panel.get().createSelectionHandler(NAMED); // still running
    CommandOutput newest = (CommandOutput) panel.get().createSelectionHandler(NAMED);
    newest.putOption("done", true);

    final int[] counts = new int[2];
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        Object root = tree.getModel().getRoot();
        counts[0] = tree.getModel().getChildCount(root);
        assertTrue(clear.isEnabled());
        clear.perform();
        counts[1] = tree.getModel().getChildCount(root);
      }
    });
    assertEquals(4, counts[0]);
    // the first and second finished entries go; the newest and the running one stay
    assertEquals(2, counts[1]);
  }

  @Test
  public void stopCancelsTheRunningTaskAndTheStatusBarForgetsPleaseWait() throws Exception {
    final AtomicReference<StatusBarModel> model = new AtomicReference<StatusBarModel>();
    final AtomicReference<ProgressController> controller = new AtomicReference<ProgressController>();
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        ValueSliderPanel slider = new ValueSliderPanel();
        model.set(new StatusBarModel(slider, DateFormat.getTimeInstance()));
        controller.set(new ProgressController(model.get(), slider));
      }
    });
    final ProgressController progress = controller.get();
    final CommandAction stop = progress.getCancelAction();
    final String[] texts = new String[2];
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        assertFalse(stop.isEnabled());
        // what ProjectFrame.refresh does when a task starts
        progress.showMessage("Please wait");
      }
    });
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        texts[0] = infoText(model.get().getComponent());
        assertTrue(stop.isEnabled());
        assertFalse(progress.isCancelled());
        stop.perform();
      }
    });
    assertTrue(progress.isCancelled());
    // what the task runner does when the task ends
    progress.refresh();
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        texts[1] = infoText(model.get().getComponent());
        assertFalse(stop.isEnabled());
      }
    });
    assertFalse(progress.isCancelled());
    assertTrue(texts[0], texts[0].startsWith("Please wait ("));
    assertNull(texts[1]);
  }

  @Test
  public void aCollectorWithAPendingLineHasEntries() {
    LogCollector collector = LogCollector.create();
    assertFalse(collector.hasEntries());
    collector.add("warning line", true);
    assertTrue(collector.hasEntries());
  }

  /** The text of the status bar label that shows a message with its time, or null. */
  private static String infoText(Component component) {
    if (component instanceof JLabel) {
      String text = ((JLabel) component).getText();
      return text != null && text.contains(" (") ? text : null;
    }
    if (component instanceof Container) {
      for (Component child : ((Container) component).getComponents()) {
        String text = infoText(child);
        if (text != null) {
          return text;
        }
      }
    }
    return null;
  }
}
