/*
 * Defines the log window's actions and menus. Static ActionIds are keyed into one shared
 * ActionContext, which is filled once with labels, descriptions, shortcuts and icons, and a static
 * menu tree is then built from those ids. Each instance binds a task to every id, using the
 * selection context and window parts passed in. It then builds menu bars, popups and toolbar
 * entries from its own items on top of the shared registry and menu layout. An id thus links a
 * registry entry, its menu positions and a constructor task, so a new action needs all three.
 */
package norterex;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JMenuBar;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;

public final class LogMenuActions extends ActionBinding {
	/**
	 * Menus and popups add actions by id, never by task; tasks exist only per instance, so one
	 * static layout serves every instance.
	 */
	public static final ActionId copyMessage = ActionId.of("copyMessage");
	public static final ActionId copyName = ActionId.of("copyName");
	public static final ActionId copyRelativePath = ActionId.of("copyRelativePath");
	public static final ActionId copySha = ActionId.of("copySha");
	public static final ActionId gotoChildrenCommit = ActionId.of("gotoChildrenCommit");
	public static final ActionId gotoParentsCommit = ActionId.of("gotoParentsCommit");
	public static final ActionId previewIgnoreCaseChange = ActionId.of("previewIgnoreCaseChange");
	public static final ActionId previewIgnoreWhitespaces = ActionId.of("previewIgnoreWhitespaces");
	public static final ActionId previewNext = ActionId.of("previewNext");
	public static final ActionId previewPrevious = ActionId.of("previewPrevious");
	public static final ActionId previewSettings = ActionId.of("previewSettings");
	public static final ActionId compare = ActionId.of("compare");
	public static final ActionId compareWithWorkingTree = ActionId.of("compareWithWorkingTree");
	public static final ActionId saveAs = ActionId.of("saveAs");
	public static final ActionId viewResetLayout = ActionId.of("viewResetLayout");
	public static final ActionId viewTableColumns = ActionId.of("viewTableColumns");
	public static final ActionId windowCommits = ActionId.of("windowCommits");
	public static final ActionId windowDetails = ActionId.of("windowDetails");
	public static final ActionId windowDirectories = ActionId.of("windowDirectories");
	public static final ActionId windowFiles = ActionId.of("windowFiles");
	public static final ActionId windowMessage = ActionId.of("windowMessage");
	public static final ActionId windowPreview = ActionId.of("windowPreview");

  /**
   * Shared by every instance and handed to the superclass; it is filled once in the static block,
   * and getRegistry and getActionMap expose it directly.
   */
  private static final ActionContext registry = new ActionContext();
	/**
	 * Assigned once at the end of the static block, after every registry entry exists, and reused
	 * by each createMenuBar call.
	 */
	private static final MenuGroup logMenu;

	static {
		// The five-argument add takes the id, a KeyStroke or null for no shortcut, the label, the
		// description, and an icon or null; the three-argument form passes only label and
		// description.
		registry.add(copyMessage, null, "Copy Message", "Copy the message of the selected commit.", null);
		registry.add(copyName, "Copy Name", "Copy the name of the selected item to the clipboard.");
		registry.add(copyRelativePath, StagingAction.shortcut, "Copy Relative Path", "Copy the path relative to the working tree root of the selected item to the clipboard.", null);
		registry.add(copySha, null, "Copy SHA ID", "Copy the SHA ID of the selected commit.", null);
		// Shift+Alt+Up and Shift+Alt+Down step between commits; the preview entries below use the
		// same arrows with Alt alone, and get no shortcut at all on macOS.
		registry.add(gotoChildrenCommit, KeyStroke.getKeyStroke(KeyEvent.VK_UP, InputEvent.SHIFT_MASK | InputEvent.ALT_MASK),
				"Select Next Commit", "Select the next commit, if multiple exist, you will have the choice.", null);
		registry.add(gotoParentsCommit, KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, InputEvent.SHIFT_MASK | InputEvent.ALT_MASK),
				"Select Previous Commit", "Select the previous commit, if multiple exist, you will have the choice.", null);
		registry.add(previewIgnoreWhitespaces, CompareStrings.getIgnoreWhitespaceTitle(), CompareStrings.getIgnoreWhitespaceDescription());
		registry.add(previewIgnoreCaseChange, CompareStrings.getIgnoreCaseTitle(), CompareStrings.getIgnoreCaseDescription());
		registry.add(previewPrevious, Platform2.isMacOs() ? null : KeyStroke.getKeyStroke(KeyEvent.VK_UP, InputEvent.ALT_MASK),
				"Previous Change", "Show previous change.", Icons2.getDiffPreviousIcon());
		registry.add(previewNext, Platform2.isMacOs() ? null : KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, InputEvent.ALT_MASK),
				"Next Change", "Show next change.", Icons2.getDiffNextIcon());
		registry.add(previewSettings, SettingsText.localizedSettingsLabel(),
				"Configure the view settings for the compare preview. The defaults can be changed in the preferences.");
		registry.add(compare, KeyStroke.getKeyStroke(KeyEvent.VK_M, ShortcutModifiers.modifierMask),
				"Show Changes", "Show changes between commits.", Icons2.getCompareIcon());
		registry.add(compareWithWorkingTree, null, LogStrings.getCompareWithWorkingTreeLabel(), LogStrings.getCompareDescription(), null);
		registry.add(saveAs, null, UiMessages.appendEllipsis("Save As"), "Save the selected file from the repository as a local file.", null);
		registry.add(viewResetLayout, "Reset Layout", "Reset the layout to its default.");
		registry.add(viewTableColumns, UiMessages.appendEllipsis("Table Columns"), "Configure table columns.");
		// withKey chains a shortcut of the modifier mask plus Shift and a digit: Commits 1,
		// Message 2, Details 3, Directories 4, Files 5, Changes 6, matching the Window menu order
		// in buildWindowMenu.
		registry.add(windowCommits, LogStrings.getCommitsLabel(), LogStrings.selectToolWindowText(LogStrings.getCommitsLabel()))
				.withKey(KeyEvent.VK_1, ShortcutModifiers.modifierMask | InputEvent.SHIFT_MASK);
		registry.add(windowDetails, LogStrings.getDetailsLabel(), LogStrings.selectToolWindowText(LogStrings.getDetailsLabel()))
				.withKey(KeyEvent.VK_3, ShortcutModifiers.modifierMask | InputEvent.SHIFT_MASK);
		registry.add(windowDirectories, LogStrings.getDirectoriesLabel(), LogStrings.selectToolWindowText(LogStrings.getDirectoriesLabel()))
				.withKey(KeyEvent.VK_4, ShortcutModifiers.modifierMask | InputEvent.SHIFT_MASK);
		registry.add(windowFiles, LogStrings.getFilesLabel(), LogStrings.selectToolWindowText(LogStrings.getFilesLabel()))
				.withKey(KeyEvent.VK_5, ShortcutModifiers.modifierMask | InputEvent.SHIFT_MASK);
		registry.add(windowMessage, LogStrings.getMessageLabel(), LogStrings.selectToolWindowText(LogStrings.getMessageLabel()))
				.withKey(KeyEvent.VK_2, ShortcutModifiers.modifierMask | InputEvent.SHIFT_MASK);
		registry.add(windowPreview, LogStrings.getChangesLabel(), LogStrings.selectToolWindowText(LogStrings.getChangesLabel()))
				.withKey(KeyEvent.VK_6, ShortcutModifiers.modifierMask | InputEvent.SHIFT_MASK);
		// The File menu and the constructor also use AppFrame.closeAction, which none of the adds
		// above registers; this call hands the registry to SubFrame as well.
		SubFrame.addCloseAction(registry);

		logMenu = buildLogMenu();
	}

	public static ActionContext getRegistry() {
    return registry;
  }

	public static Map getActionMap() {
    return registry.getMap();
  }

	public static MenuGroup getLogMenu() {
    return logMenu;
  }

	/**
	 * The compare task, kept in a field so getCommitSelection can return the very instance bound
	 * to compare.
	 */
	private final ReadyStateHandler commitSelection;

	/**
	 * The superclass gets the shared registry plus the second element of the listener's model pair
	 * and its key map. Then each of the twenty-two ids above, and AppFrame.closeAction, gets
	 * exactly one task, built from the context, navigator, docking area or window passed in.
	 */
	public LogMenuActions(RevisionSelection context, CommandAction exitTask, CommitNavigator commitNavigator, DockingArea dockingArea, JComponent switchComponent, TwoActionSource actionSource, ParentWindow parentWindow) {
    super(registry, context.getListener().getModelPair2().getSecond(), context.getListener().getKeyMap());

		this.commitSelection = new ReadyStateHandler(context);

		addTask(AppFrame.closeAction, exitTask);
    addTask(copyMessage, RepoNodeAction.forStatus(context));
    addTask(copyName, RepoNodeAction.forTags(context));
    addTask(copyRelativePath, RepoNodeAction.forBranches(context));
    addTask(copySha, RepoNodeAction.forLog(context));
    addTask(gotoChildrenCommit, SelectionAction3.createAllAction(context));
    addTask(gotoParentsCommit, SelectionAction3.createSelectionAction(context));
    addTask(previewIgnoreCaseChange, commitNavigator.createIgnoreCaseAction());
		addTask(previewIgnoreWhitespaces, commitNavigator.createIgnoreWhitespaceAction());
    addTask(previewNext, commitNavigator.createNextAction());
		addTask(previewPrevious, commitNavigator.createPreviousAction());
    addTask(previewSettings, commitNavigator.createSettingsAction());
		addTask(compare, this.commitSelection);
		addTask(compareWithWorkingTree, new LocalCompareAction(context, parentWindow));
		addTask(saveAs, new RevertFileAction(context));
		addTask(viewResetLayout, new RunTaskAction(dockingArea));
		addTask(viewTableColumns, new SaveChangesAction(context.getLogSource(), actionSource, parentWindow));
		// windowCommits is the only window entry using FocusAction with switchComponent; the other
		// five pass a string key to RefreshAction5 along with the docking area.
		addTask(windowCommits, new FocusAction(switchComponent, dockingArea));
		addTask(windowDetails, new RefreshAction5("details", dockingArea));
		addTask(windowDirectories, new RefreshAction5("directories", dockingArea));
		addTask(windowFiles, new RefreshAction5("files", dockingArea));
		addTask(windowMessage, new RefreshAction5("message", dockingArea));
    addTask(windowPreview, new RefreshAction5("compare", dockingArea));
	}

	/**
	 * Returns the same ReadyStateHandler that the compare id runs.
	 */
	public CommandAction getCommitSelection() {
		return commitSelection;
	}

	/**
	 * Uses the static logMenu layout with this instance's items, so labels and shortcuts come from
	 * the registry and the actions from the constructor; the frame supplies a close handler.
	 */
	public JMenuBar createMenuBar(AppFrame frame) {
		return logMenu.createMenuBar(getItems(), frame.createCloseHandler());
	}

	/**
	 * Graph popup: copy message, copy SHA and both commit navigation entries, which is the Edit
	 * menu without its path and name copies and separator.
	 */
	public JPopupMenu createGraphPopup() {
		Menu menu = new Menu("graph");
		menu.addAction(copyMessage);
		menu.addAction(copySha);
		menu.addAction(gotoChildrenCommit);
		menu.addAction(gotoParentsCommit);
		return menu.buildPopupMenu(getItems(), null);
	}

	/**
	 * File table popup: the three Query menu actions, a separator, then the relative path and name
	 * copy actions.
	 */
	public JPopupMenu createFileTablePopup() {
		Menu menu = new Menu("fileTable");
		menu.addAction(compare);
		menu.addAction(compareWithWorkingTree);
		menu.addAction(saveAs);
		menu.addSeparator();
		menu.addAction(copyRelativePath);
		menu.addAction(copyName);
		return menu.buildPopupMenu(getItems(), null);
	}

	/**
	 * Only the previous and next change actions go to the toolbar builder, under a menu named
	 * after the builder itself.
	 */
	@SuppressWarnings("unchecked")
  public void populateMenu(ToolBarBuilder2 builder) {
		Menu menu = new Menu(builder.getName());
		menu.addAction(previewPrevious);
    menu.addAction(previewNext);
    menu.populate(builder, getItems());
	}

	/**
	 * Menu bar order is File, Edit, View, Query, Preview, Window; each sub menu is built from ids
	 * only and holds no tasks.
	 */
	private static MenuGroup buildLogMenu() {
		MenuGroup logMenu = new MenuGroup("Log");

		logMenu.add(buildFileMenu());
		logMenu.add(buildEditMenu());
		logMenu.add(buildViewMenu());
		logMenu.add(buildQueryMenu());
		logMenu.add(buildPreviewMenu());
		logMenu.add(buildWindowMenu());

		return logMenu;
	}

	private static Menu buildFileMenu() {
		Menu menu = new Menu("File");
		menu.addAction(AppFrame.closeAction);
		return menu;
	}

	private static Menu buildEditMenu() {
		Menu menu = new Menu("Edit");
		menu.addAction(copyMessage);
		menu.addAction(copySha);
		menu.addAction(copyRelativePath);
		menu.addAction(copyName);
		menu.addSeparator();
		menu.addAction(gotoChildrenCommit);
		menu.addAction(gotoParentsCommit);
		return menu;
	}

	private static Menu buildViewMenu() {
		Menu menu = new Menu("View");
		menu.addAction(viewTableColumns);
		menu.addAction(viewResetLayout);
		return menu;
	}

	private static Menu buildQueryMenu() {
		Menu menu = new Menu("Query");
		menu.addAction(compare);
		menu.addAction(compareWithWorkingTree);
		menu.addAction(saveAs);
		return menu;
	}

	private static Menu buildPreviewMenu() {
		Menu menu = new Menu(MenuLabels.getPreview());
		menu.addAction(previewPrevious);
		menu.addAction(previewNext);
		menu.addSeparator();
		menu.addAction(previewIgnoreWhitespaces);
		menu.addAction(previewIgnoreCaseChange);
		menu.addAction(previewSettings);
		return menu;
	}

	private static Menu buildWindowMenu() {
		Menu menu = new Menu("Window");
		menu.addAction(windowCommits);
		menu.addAction(windowMessage);
		menu.addAction(windowDetails);
		menu.addAction(windowDirectories);
		menu.addAction(windowFiles);
		menu.addAction(windowPreview);

		menu.addSeparator();

		// After a separator, a custom item keyed "window" is added; no registry entry here defines
		// its content.
		menu.addCustomItem("window");

		return menu;
	}
}
