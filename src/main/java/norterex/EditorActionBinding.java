/*
 * Defines the actions and menu bar of the file editor and viewer window. A static block builds one
 * action map and one menu layout that all instances share: save with the menu shortcut S, the
 * editor commands and the sub-frame actions. Each instance binds those ids to tasks taken from a
 * particular frame and diff panel. createMenuBar then turns the bound items into a menu bar.
 */
package norterex;

import java.awt.event.KeyEvent;
import java.util.Map;

import javax.swing.JMenuBar;

public final class EditorActionBinding extends ActionBinding {
	private static final ActionId saveId = ActionId.of("file-save");
	private static final ActionMapBuilder actions;
	private static final MenuGroup menuBar;

	static {
		// The action map must be filled before buildMenu runs, because the menus refer to these
		// ids.
		actions = new ActionMapBuilder();
		actions.put(saveId, FileEditorTexts.getSaveLabel(), FileEditorTexts.getSaveIcon()).shortcut(KeyEvent.VK_S, ShortcutModifiers.menuMask);
		EditorCommands.addTo(actions, true);
		SubFrame.addActions(actions);
		menuBar = buildMenu();
	}

	public static Map getActionMap() {
		return actions.build();
	}

	public EditorActionBinding(AppFrame mainFrame, DiffPanel viewer, BindingRegistry bindings, ListenerSource listener) {
		// The shared static action map is combined with the bindings of this instance and the
		// listener taken from the listener source.
		super(actions, bindings, listener.getListener());
		EditorPanel view = viewer.getView();
		addTask(saveId, viewer.getViewer());
		addTask(SubFrame.WINDOW_KEY, mainFrame.getMainWindow());
		addTask(EditorCommands.PREVIOUS, viewer.getStatus().getPrevious());
		addTask(EditorCommands.NEXT, viewer.getStatus().getNext());
		addTask(EditorCommands.CUT, new CutAction(view));
		addTask(EditorCommands.COPY, new CopyAction(view));
		addTask(EditorCommands.PASTE, new PasteAction(view));
		addTask(EditorCommands.UPDATE, viewer.createUpdateAction());
		// One history selection action supplies three tasks: the diff selection itself, its log
		// message action and its second action.
		SelectionAction selectAll = viewer.createHistoryAction();
		addTask(EditorCommands.DIFF_SELECTION, selectAll);
		addTask(EditorCommands.LOG_MESSAGE, selectAll.buildLogMessage());
		addTask(EditorCommands.SECOND_ACTION, selectAll.getSecondAction());
		addTask(EditorCommands.COMMIT, viewer.createCommitAction());
		addTask(EditorCommands.REVERT, viewer.createRevertAction());
	}

	public JMenuBar createMenuBar(AppFrame mainFrame) {
		// Builds a new bar on each call from the shared layout and the items bound to this
		// instance, with a close handler from the given frame.
		return menuBar.createMenuBar(getItems(), mainFrame.createCloseHandler());
	}

	/**
	 * Menus are added in the order File, View, Tools, Recent and Window, then pruneEmpty runs on
	 * the whole group.
	 */
	private static MenuGroup buildMenu() {
		MenuGroup group = new MenuGroup("File Editor/Viewer");
		group.add(buildFileMenu());
		group.add(buildViewMenu());
		group.add(buildToolsMenu());
		group.add(buildRecentMenu());
		group.add(buildWindowMenu());
		group.pruneEmpty();
		return group;
	}

	private static Menu buildFileMenu() {
		Menu fileMenu = new Menu(FileEditorTexts.getFileTitle());
		fileMenu.addItem(saveId);
		fileMenu.addSeparator();
		fileMenu.addItem(SubFrame.WINDOW_KEY);
		return fileMenu;
	}

	private static Menu buildViewMenu() {
		Menu menu = new Menu(FileEditorTexts.getViewTitle());
		EditorCommands.addEditItems(menu);
		menu.addSeparator();
		// The edit items are added twice: first with the default call, then, after a separator,
		// with the true variant.
		EditorCommands.addEditItems(menu, true);
		return menu;
	}

	private static Menu buildToolsMenu() {
		Menu menu = new Menu(FileEditorTexts.getToolsTitle());
		EditorCommands.addToolItems(menu);
		return menu;
	}

	private static Menu buildRecentMenu() {
		Menu menu = new Menu(FileEditorTexts.getRecentTitle());
		EditorCommands.addRecentItems(menu);
		return menu;
	}

	private static Menu buildWindowMenu() {
		Menu windowMenu = new Menu(MenuLabels.getWindow());
		// This item is referred to by the plain string "window", not by an ActionId constant.
		windowMenu.addItem("window");
		return windowMenu;
	}
}
