package norterex;

import static norterex.CommitJobTest.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Assume;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The compare window as Compare 2 Files / Show Changes opens it (FileCompareHandler.notifyChange
 * with the built-in comparator, both files editable): the side-by-side frame opens, the ruler's
 * "Take Block" action copies the left change block into the right side, text typed into either
 * side stays in its block, and the window's Save writes the changed files.
 */
public class CompareWindowJobTest {
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  private final List<Window> opened = new ArrayList<Window>();

  @After
  public void tearDown() throws Exception {
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        for (Window window : opened) {
          window.setVisible(false);
        }
      }
    });
  }

  @Test(timeout = 120000)
  public void takesTheLeftBlockIntoTheRightSideAndSavesIt() throws Exception {
    Assume.assumeFalse(GraphicsEnvironment.isHeadless());
    File left = tmp.newFile("left.txt");
    File right = tmp.newFile("right.txt");
    write(left, "alpha\nbeta\ngamma\ndelta\n");
    write(right, "alpha\nBETA-CHANGED\ngamma\ndelta\n");
    final FileComparison comparison = open(left, right);
    final MergePanel panel = comparison.getDiffModel();
    final ChainNode[] block = changedBlock(panel);
    // The ruler's take action for the changed block, as the button between the two views runs it.
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        List actions = ChangeAwareRulerPanel.createBlockActions(panel.getLeftPane(), panel.getRightPane(),
            block[0], block[0].getLinked(), true, false);
        CommandAction take = (CommandAction) actions.get(0);
        assertEquals("Take Block", take.getName2());
        take.perform();
      }
    });
    // The right editor now holds the left block, and the right view records it as an undoable
    // edit (what SaveFilesAction reads as a change); the file is untouched until it is saved.
    final String[] texts = new String[2];
    final boolean[] modified = new boolean[1];
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        texts[0] = text(panel.getLeftPane());
        texts[1] = text(panel.getRightPane());
        modified[0] = panel.getRightEditor().getStatus().canUndo();
      }
    });
    assertEquals("alpha\nbeta\ngamma\ndelta\n", texts[1]);
    assertEquals("alpha\nbeta\ngamma\ndelta\n", texts[0]);
    assertEquals("alpha\nBETA-CHANGED\ngamma\ndelta\n", read(right));
    assertTrue(modified[0]);

    saveAll(comparison);
    for (int i = 0; i < 100 && !read(right).equals("alpha\nbeta\ngamma\ndelta\n"); i++) {
      Thread.sleep(100);
    }
    assertEquals("alpha\nbeta\ngamma\ndelta\n", read(right));
  }

  /**
   * Typing goes through the editable side's store, whose new lines keep the block of the line they
   * replace (the caret listeners and the painter read it), and Save writes what was typed.
   */
  @Test(timeout = 120000)
  public void savesWhatIsTypedIntoBothSides() throws Exception {
    Assume.assumeFalse(GraphicsEnvironment.isHeadless());
    File left = tmp.newFile("left.txt");
    File right = tmp.newFile("right.txt");
    write(left, "alpha\nbeta\n");
    write(right, "alpha\nBETA\n");
    final FileComparison comparison = open(left, right);
    final MergePanel panel = comparison.getDiffModel();
    changedBlock(panel);
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        type(panel, panel.getLeftPane(), 5, "-L");
        type(panel, panel.getRightPane(), 10, "-R");
      }
    });
    saveAll(comparison);
    for (int i = 0; i < 100 && !read(right).equals("alpha\nBETA-R\n"); i++) {
      Thread.sleep(100);
    }
    assertEquals("alpha-L\nbeta\n", read(left));
    assertEquals("alpha\nBETA-R\n", read(right));
  }

  /**
   * Edit > Undo undoes what was typed into the side that has the focus, not into the other side.
   */
  @Test(timeout = 120000)
  public void undoActsOnTheSideThatHasTheFocus() throws Exception {
    final MergePanel panel = openAligned("alpha\nbeta\n", "alpha\nBETA\n");
    final javax.swing.JFrame frame = (javax.swing.JFrame) opened.get(opened.size() - 1);
    final String[] texts = new String[2];
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        type(panel, panel.getLeftPane(), 5, "-L");
        type(panel, panel.getRightPane(), 10, "-R");
        javax.swing.JMenu edit = frame.getJMenuBar().getMenu(1);
        for (int i = 0; i < edit.getItemCount(); i++) {
          if (edit.getItem(i) != null && "Undo".equals(edit.getItem(i).getText())) {
            edit.getItem(i).doClick();
          }
        }
        texts[0] = text(panel.getLeftPane());
        texts[1] = text(panel.getRightPane());
      }
    });
    assertEquals("alpha-L\nbeta\n", texts[0]);
    assertEquals("alpha\nBETA\n", texts[1]);
  }

  /**
   * Enter in an editable side follows the editor settings (auto-indent is on by default): the new
   * line starts with the indent of the line it breaks.
   */
  @Test(timeout = 120000)
  public void enterKeepsTheIndentOfTheLine() throws Exception {
    final MergePanel panel = openAligned("alpha\n  BETA\n", "alpha\n  beta\n");
    final String[] text = new String[1];
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        type(panel, panel.getRightPane(), 12, "");
        Context3 view = panel.getRightEditor();
        view.getActionMap().get(javax.swing.text.DefaultEditorKit.insertBreakAction)
            .actionPerformed(new java.awt.event.ActionEvent(view, 0, "\n"));
        text[0] = text(panel.getRightPane());
      }
    });
    assertEquals("alpha\n  beta\n  \n", text[0]);
  }

  /**
   * A click into the side without the focus places its caret before that side gains the focus;
   * the focused side must not pull it back to its own line.
   */
  @Test(timeout = 120000)
  public void aClickIntoTheOtherSideKeepsItsCaret() throws Exception {
    final MergePanel panel = openAligned("alpha\nbeta\n", "alpha\nBETA\n");
    final int[] caret = new int[1];
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        type(panel, panel.getRightPane(), 0, "");
        panel.getLeftEditor().setCaretPosition(8);
        caret[0] = panel.getLeftEditor().getCaretPosition();
      }
    });
    assertEquals(8, caret[0]);
  }

  /**
   * Opens the two texts side by side and waits until their change block is found.
   */
  private MergePanel openAligned(String leftText, String rightText) throws Exception {
    Assume.assumeFalse(GraphicsEnvironment.isHeadless());
    File left = tmp.newFile("left.txt");
    File right = tmp.newFile("right.txt");
    write(left, leftText);
    write(right, rightText);
    MergePanel panel = open(left, right).getDiffModel();
    changedBlock(panel);
    return panel;
  }

  /**
   * Opens the two files side by side as Compare 2 Files does and returns the window's content.
   */
  private FileComparison open(File left, File right) throws Exception {
    AppDirectories dirs = AppDirectories.create(tmp.newFolder("install"), tmp.newFolder("default"),
        tmp.newFolder("settings"), tmp.newFolder("cache"));
    ProjectMenu menu = new ProjectMenu();
    menu.buildProjectMenu();
    final LicenseContext context = new LicenseContext(new HashSet(), menu, dirs);
    final Callback6[] window = new Callback6[1];
    final FrameObserver observer = new FrameObserver() {
      public void addFrameListener(Callback6 listener) {
        window[0] = listener;
        context.addFrameListener(listener);
      }

      public void removeFrameListener(Callback6 listener) {
        context.removeFrameListener(listener);
      }
    };
    final ManagedWindow[] main = new ManagedWindow[1];
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        WindowManager2 session = new WindowManager2(new MenuBarHolder() {
          public void refreshMenus() {
          }

          public JMenuBar getMenuBar() {
            return null;
          }
        });
        main[0] = new ManagedWindow(session) {
          protected JComponent createMainComponent() {
            return new JPanel();
          }

          protected JMenuBar createMenuBar() {
            return new JMenuBar();
          }

          protected JComponent createToolbar() {
            return null;
          }
        };
        new SubframeRegistry(main[0]);
        main[0].setTitle("main");
        opened.add(main[0]);
        main[0].setVisible(true);
      }
    });

    RepoComponents settings = context.getSettingsStore().getActionSettings();
    FileCompareHandler handler = new FileCompareHandler(settings.getCompare(), settings.getConflictSolver(),
        settings.getOpen(), new MergeSettings(), main[0], null,
        context.getSettingsStore().getGlobalTextComponentSettings(), new BindingRegistry(),
        context.getAcceleratorStore(), observer, context.getSettingsStore().getUiSettings(), null, null, null);
    Listener2 listener = new EncodingSettings().createConverter();
    CompareSide leftSide = new CompareSide(left, "left.txt",
        new WriterTask(new FileOutputSink(left), listener, listener), listener, ThreadExecutor.INSTANCE);
    CompareSide rightSide = new CompareSide(right, "right.txt",
        new WriterTask(new FileOutputSink(right), listener, listener), listener, ThreadExecutor.INSTANCE);
    handler.notifyChange(leftSide, rightSide, "right.txt");

    final Window frame = waitForWindow("[left.txt] - [right.txt]");
    opened.add(frame);
    for (int i = 0; i < 100 && window[0] == null; i++) {
      Thread.sleep(100);
    }
    assertNotNull(window[0]);
    return (FileComparison) window[0];
  }

  /**
   * The first change block of the left view once the sides are aligned.
   */
  private static ChainNode[] changedBlock(final MergePanel panel) throws Exception {
    final ChainNode[] block = new ChainNode[1];
    for (int i = 0; i < 100 && block[0] == null; i++) {
      SwingUtilities.invokeAndWait(new Runnable() {
        public void run() {
          block[0] = changedBlock(panel.getLeftPane());
        }
      });
      if (block[0] == null) {
        Thread.sleep(100);
      }
    }
    assertNotNull("no change block in the left view", block[0]);
    return block;
  }

  /**
   * Save: the window's save action asks which changed files to save (the changed ones are checked)
   * and writes them on OK.
   */
  private static void saveAll(final FileComparison comparison) throws Exception {
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        comparison.createFilterModel().perform();
      }
    });
    java.awt.Dialog dialog = null;
    for (int i = 0; i < 100 && dialog == null; i++) {
      for (Window shown : Window.getWindows()) {
        if (shown instanceof java.awt.Dialog && shown.isShowing() && "Save Changes".equals(((java.awt.Dialog) shown).getTitle())) {
          dialog = (java.awt.Dialog) shown;
        }
      }
      Thread.sleep(100);
    }
    assertNotNull("no Save Changes dialog", dialog);
    final javax.swing.JButton ok = okButton(dialog);
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        ok.doClick();
      }
    });
  }

  /**
   * Types the text at the offset as a user does once the view has the focus (the caret of the view
   * without it follows the other view).
   */
  private static void type(MergePanel panel, DocumentViewport view, int offset, String text) {
    panel.scrollSync.setSelection(view);
    view.getTextView().setCaretPosition(offset);
    view.getTextView().replaceSelection(text);
  }

  private static javax.swing.JButton okButton(java.awt.Container root) {
    for (java.awt.Component child : root.getComponents()) {
      if (child instanceof javax.swing.JButton && ((javax.swing.JButton) child).isEnabled()
          && !UiMessages.getCancel().equals(((javax.swing.JButton) child).getText())) {
        return (javax.swing.JButton) child;
      }
      if (child instanceof java.awt.Container) {
        javax.swing.JButton found = okButton((java.awt.Container) child);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  private static String text(DocumentViewport view) {
    Document2 document = view.getTextView().getDocument();
    try {
      return document.getText(0, document.getLength());
    } catch (javax.swing.text.BadLocationException e) {
      throw new AssertionError(e);
    }
  }

  private static String read(File file) throws Exception {
    return new String(java.nio.file.Files.readAllBytes(file.toPath()), "UTF-8");
  }

  private static ChainNode changedBlock(DocumentViewport view) {
    Document2 document = view.getTextView().getDocument();
    if (!(document.getContent() instanceof ChangeFilter)) {
      return null;
    }
    ChangeFilter filter = (ChangeFilter) document.getContent();
    Index index = document.getRoot();
    for (int i = 0; i < index.getLineCount(); i++) {
      ChainNode node = ((TypedNodeWrapper) index.getLine(i)).getNode();
      if (node != null && !filter.accepts(node) && node.getLinked() != null) {
        return node;
      }
    }
    return null;
  }

  private static Window waitForWindow(String title) throws InterruptedException {
    for (int i = 0; i < 300; i++) {
      for (Window window : Window.getWindows()) {
        if (window instanceof SubFrame && window.isShowing() && ((SubFrame) window).getTitle() != null && ((SubFrame) window).getTitle().contains(title)) {
          return window;
        }
      }
      Thread.sleep(100);
    }
    StringBuilder seen = new StringBuilder();
    for (Window window : Window.getWindows()) {
      seen.append(window.getClass().getName()).append(' ').append(window.isShowing()).append(' ')
          .append(window instanceof java.awt.Frame ? ((java.awt.Frame) window).getTitle() : "").append("; ");
    }
    throw new AssertionError("no window " + title + ": " + seen);
  }
}
