package norterex;

import static norterex.CommitJobTest.git;
import static norterex.CommitJobTest.init;
import static norterex.CommitJobTest.gitExecutable;
import static norterex.CommitJobTest.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.FocusEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;

/**
 * The project window's selection and clipboard helpers (Edit > Select Committable Files, Select
 * Directory, Copy Path / Copy Relative Path / Copy Name), run on an ActionContext3 built as
 * ProjectFrame builds it around a scanned working tree.
 */
public class SelectionHelpersJobTest extends RepositoryJobBase {

  private File work;
  private TreeController controller;
  private FocusGroupManager focusGroups;
  private ActionContext3 context;

  @Before
  public void makeRepository() throws Exception {
    work = tmp.newFolder("repo");
    init(work);
    write(new File(work, "kept.txt"), "one\n");
    write(new File(work, "changed.txt"), "one\n");
    new File(work, "extra").mkdir();
    write(new File(work, "extra/e.txt"), "one\n");
    git(work, "add", ".");
    git(work, "commit", "-q", "-m", "first");
    write(new File(work, "changed.txt"), "two\n");
    write(new File(work, "added.txt"), "new\n");
    git(work, "add", "added.txt");
    write(new File(work, "loose.txt"), "x\n");
  }

  /** Opens and scans the working tree and builds the project window's action context around it. */
  private void openProject() throws Exception {
    final Workspace2 workspace = new Workspace2();
    final NodeRegistry[] registry = new NodeRegistry[1];
    onEdt(new Runnable() {
      public void run() {
        controller = new TreeController();
        registry[0] = new NodeRegistry(workspace, controller.getTree(), results, new FileRefRegistry(),
            UserConfigLocator.getUserConfig(), ThreadExecutor.INSTANCE);
      }
    });
    registry[0].addFile(work);
    Entry entry = (Entry) registry[0].getFiles().get(0);
    new RefreshTask2(entry, Collections.singletonList(new RefRelation(UnixPath.ROOT, Depth.INFINITY)), true, null,
        new PauseControl(), WorkingTreeWatcher.getInstance(), null).run(NullLogger2.getInstance());
    onEdt(new Runnable() {
      public void run() {
        focusGroups = new FocusGroupManager();
        ColumnComponents columns = new ColumnComponents();
        TreeTablePanel tree = controller.getTree();
        SelectableField directoryView = DirectoryTreeSupport.createDirectoryView(tree, columns, new javax.swing.JPanel(),
            focusGroups);
        SelectableField fileView = DirectoryTreeSupport.createFileView(tree, columns,
            DirectoryTreeSupport.layoutPanels(new javax.swing.JPanel(), tree), focusGroups);
        TaskRunner3 runner = new TaskRunner3(new RunnableListener() {
          public void onStart(Runnable runnable) {
          }

          public void onEnd(Runnable runnable) {
          }

          public void onIdle() {
          }
        });
        Callbacks callbacks = new Callbacks() {
          public void accept(Task2 changeTask) {
          }

          public void handle(CommandRunner cr, Selection selection) {
          }

          public void submit(Action3 task) {
          }

          public RepositoryContext3 openContext(Entry repository) {
            return null;
          }
        };
        ParentWindow window = new ParentWindow() {
          public int indexOf(Form form) {
            return 0;
          }

          public void onClose() {
          }
        };
        context = new ActionContext3(controller, directoryView, fileView, focusGroups, runner, callbacks,
            new CompositeListener(), new DateTimeFormats(), window);
        controller.select(registry[0]);
        context.setFilter(workspace);
        // The file table gets the keyboard focus, as when the user clicks into it.
        focusGroups.focusGained(new FocusEvent(tree.getTable(), FocusEvent.FOCUS_GAINED));
      }
    });
    onEdt(new Runnable() {
      public void run() {
      }
    });
  }

  private static void onEdt(Runnable runnable) throws Exception {
    SwingUtilities.invokeAndWait(runnable);
  }

  /** Selects the file table's rows of the given paths and lets the context catch up. */
  private void selectRows(final String... paths) throws Exception {
    onEdt(new Runnable() {
      public void run() {
        List rows = new ArrayList();
        for (Iterator i = context.getRepositoryView().getSourceModel().getRows().iterator(); i.hasNext();) {
          Context5 row = (Context5) i.next();
          for (String path : paths) {
            if (row.getLocalInfo().getPath().equals(path)) {
              rows.add(row);
            }
          }
        }
        assertEquals(paths.length, rows.size());
        TableSelections.selectItems(context.getRepositoryView().getTable(), rows);
      }
    });
    onEdt(new Runnable() {
      public void run() {
      }
    });
  }

  /** The selected rows' paths, sorted. */
  private List selectedRows() throws Exception {
    final List paths = new ArrayList();
    onEdt(new Runnable() {
      public void run() {
        for (Iterator i = TableSelections.selectedItems(context.getRepositoryView().getTable()).iterator(); i.hasNext();) {
          paths.add(((Context5) i.next()).getLocalInfo().getPath());
        }
      }
    });
    Collections.sort(paths);
    return paths;
  }

  /** Performs the action on the EDT after the context's listeners have updated it. */
  private static boolean perform(final CommandAction action) throws Exception {
    final boolean[] enabled = new boolean[1];
    onEdt(new Runnable() {
      public void run() {
        enabled[0] = action.isEnabled();
        if (enabled[0]) {
          action.perform();
        }
      }
    });
    onEdt(new Runnable() {
      public void run() {
      }
    });
    return enabled[0];
  }

  private static String clipboard() throws Exception {
    return (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
  }

  @Test
  public void selectCommittableFilesSelectsOnlyChangedRows() throws Exception {
    openProject();
    final CommandAction[] action = new CommandAction[1];
    onEdt(new Runnable() {
      public void run() {
        action[0] = RowSelectionAction.create(context);
      }
    });
    selectRows("/kept.txt");

    assertTrue(perform(action[0]));

    assertEquals(Arrays.asList("/added.txt", "/changed.txt", "/loose.txt"), selectedRows());
    assertEquals(3, context.getRowSelection().filterItems(null).size());
  }

  @Test
  public void copyActionsCopyPathRelativePathAndNameOfTheSingleSelectedRow() throws Exception {
    Assume.assumeFalse(GraphicsEnvironment.isHeadless());
    openProject();
    final CommandAction[] actions = new CommandAction[3];
    onEdt(new Runnable() {
      public void run() {
        actions[0] = StagingAction.createFileAction(context);
        actions[1] = StagingAction.createFolderAction(context);
        actions[2] = StagingAction.createRepoAction(context);
      }
    });
    selectRows("/extra/e.txt");

    assertTrue(perform(actions[0]));
    assertEquals(new File(work, "extra/e.txt").getAbsolutePath(), clipboard());
    assertTrue(perform(actions[1]));
    assertEquals("extra/e.txt", clipboard());
    assertTrue(perform(actions[2]));
    assertEquals("e.txt", clipboard());
  }

  @Test
  public void selectDirectorySelectsTheFolderOfTheSelectedFile() throws Exception {
    openProject();
    final CommandAction[] action = new CommandAction[1];
    onEdt(new Runnable() {
      public void run() {
        action[0] = SelectionUpdater.create(context);
      }
    });
    selectRows("/extra/e.txt");

    assertTrue(perform(action[0]));

    final String[] selected = new String[1];
    onEdt(new Runnable() {
      public void run() {
        NamedNode node = (NamedNode) context.getRepositoryView().getSelectedTreeValue();
        selected[0] = node.getRoot().getPath();
      }
    });
    assertEquals("/extra", selected[0]);
  }
}
