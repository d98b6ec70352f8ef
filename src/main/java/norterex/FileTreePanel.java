/*
 * Shows the file system as a navigable tree over a FileTree model and exposes the tree's selection
 * and commands. The constructor sets up an AutoscrollTree with single selection, autoscroll, an
 * expansion guard and a paste key binding, then creates the command objects and a
 * TreeSelectionTracker, and enables the tracker last. createPopupComponent adds all four commands
 * to a popup menu, gives it to the tree and wraps the tree in a vertical scroll pane. Every
 * navigation, whether from setRootFile, the clipboard or the home directory, goes through
 * FileTree.expandTo.
 */
package norterex;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.File;
import java.io.IOException;

import javax.swing.JComponent;

/**
 * The file tree panel which allows to hierarchically navigate through the file system.
 */
public final class FileTreePanel {

	private final AutoscrollTree tree;
	private final FileTree fileSystemModel = FileTree.create();
	private final TreeSelectionTracker treeSelection;
	private final CommandAction pasteAction;
	private final CommandAction newAction;
	private final CommandAction renameAction;
	private final ContextAction popupMenu;

	public FileTreePanel(final ParentWindow context) {
		Checks.notNull(context);

		tree = new AutoscrollTree(fileSystemModel);
		tree.initListeners();
		tree.setCellRenderer(new TreeNodeRenderer());
		tree.setRootVisible(true);
		tree.setSingleSelection();
		tree.setScrollsOnExpand(true);
		tree.setAutoscrollEnabled(true);
		tree.addTreeWillExpandListener(ExpansionGuards.INSTANCE);
		tree.getActionMap().put("paste", new PasteKeyAction(this));

		pasteAction = new RefreshTask8(fileSystemModel);
		newAction = new TargetAction(this);
		renameAction = new OpenHomeAction(this);

		treeSelection = new TreeSelectionTracker(tree);
		popupMenu = new CreateFolderCommand(this, context, treeSelection);

		treeSelection.setEnabled(true);
	}

	public boolean isShowingHiddenFiles() {
		return fileSystemModel.getShowHidden();
	}

	public void setShowHiddenFiles(final boolean showHidden) {
		fileSystemModel.setShowHidden(showHidden);
	}

	public File getSelectedFile() {
		// The single selected node is cast to FileRootNode; with nothing selected the result is
		// null.
		final FileRootNode selection = (FileRootNode)treeSelection.getSingleSelected();
		return (selection == null) ? null : selection.getDirectory();
	}

	public CommandAction getPasteAction() {
		return pasteAction;
	}

	public CommandAction getNewAction() {
		return renameAction;
	}

	public CommandAction getRenameAction() {
		return popupMenu;
	}

	public void setRootFile(final File directory) {
		fileSystemModel.expandTo(directory);
	}

	public TreeSelectionTracker getTreeSelection() {
		return this.treeSelection;
	}

	public void selectHomeIfEmpty() {
		// This acts only on systems using '/' as the separator and only when nothing is selected.
		// It then expands to the path in the user.home property.
		if (Platform2.isUnixFileSeparator() && getSelectedFile() == null) {
			setRootFile(new File(System.getProperty("user.home")));
		}
	}

	final void pasteFromClipboard() {
		final Transferable transferable = UiUtils.getClipboardContents(null);
		if (transferable == null) {
			return;
		}
		try {
			// Clipboard text is taken as a path. Relative paths are ignored, and so are
			// unsupported flavors and I/O failures, with nothing reported.
			final String filePath = (String)transferable.getTransferData(DataFlavor.stringFlavor);
			if (filePath == null) {
				return;
			}

			final File file = new File(filePath);
			if (!file.isAbsolute()) {
				return;
			}

			setRootFile(file);
		} catch (UnsupportedFlavorException | IOException ignored) {
		}
	}

	public JComponent createPopupComponent() {
		final MenuBuilder2 menuBuilder = new MenuBuilder2("popup", false);
		menuBuilder.addAction(pasteAction);
		menuBuilder.addAction(renameAction);
		menuBuilder.addAction(popupMenu);
		menuBuilder.updateSeparatorState();
		menuBuilder.addAction(newAction);

		// Each call replaces the tree's popup provider with this menu.
		tree.setPopupProvider(new MenuPopupProvider(menuBuilder.getMenu().getPopupMenu()));

		return new VerticalScrollPane(tree);
	}

}
