/*
 * Drives a file chooser with a directory tree, a table of the files in the chosen directory
 * filtered by the current filter rule, a path field and a filter list. Editing the path field only
 * drops the cached file. A change to the filter list schedules reloadFiles through the deferred
 * updater, which relists the directory selected in the tree. getFile lazily turns the typed text
 * into a File: it moves the tree to a typed directory, turns a bare wildcard name into a custom
 * filter, and applies the optional path resolver and file filter. selectFile goes the other way
 * and points the tree at the nearest existing ancestor of a file.
 */
package norterex;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JSplitPane;
import javax.swing.ListSelectionModel;

public final class FileBrowser implements StatusListener2 {

	private final FileTreePanel fileTreePanel;
	/**
	 * The rows are the FileInfo entries that reloadFiles builds for the selected directory.
	 */
	private final TableModel2 model = PipelineFactory.createPipeline();
	private final SelectionTable table;
	private final EditableTextCell pathField;
	private final RecentItems fileTreeModel;
	private final FileLabel filterPanel;
	final DeferrableAction updater;
	private final AutoComplete recentFiles;
	/**
	 * The custom wildcard filter last installed by changeSelection. It is removed before the next
	 * one is added, so typed wildcards do not pile up in the filter list.
	 */
	private FileFilterRule currentSelection;
	private StringConverter pathResolver;
	private FileAcceptor fileFilter;
	/**
	 * Caches the result of computeFile. A null value means the file is not yet computed or has
	 * been invalidated.
	 */
	private File currentFile;

	public FileBrowser(CommandAction action, ParentWindow context) {
		Checks.notNull(action);
		Checks.notNull(action);

		table = SelectionTable.create((RowTableModel) model);
		table.toggleColumnSelected(0, false);

		DoubleClickListener.install(table, action);
		ListSelectionModel sm = table.getSelectionModel();
		// Single selection matches openSelectedItem, which reads one selected item.
		sm.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		sm.addListSelectionListener(new SelectionForwarder2(this));
		pathField = new EditableTextCell(UiMessages.getFilenameLabel());
		pathField.installFocusListener();
		pathField.addListener(this);
		recentFiles = new AutoComplete(pathField.getTextField(), false);
		fileTreeModel = new RecentItems(UiMessages.getFilterLabel());
		fileTreeModel.addListener(this);
		updater = new DeferrableAction(new DelegatingRunnable(this));
		filterPanel = new FileLabel();
		fileTreePanel = new FileTreePanel(context);
		fileTreePanel.getTreeSelection().addListener(new EventThreadTask(this));
		// Starts with an empty cache, so the first getFile call resolves the typed text.
		clearCurrentFile();
	}

	@Override
	public void changed(ConfigurablePanel p) {
		if (p == pathField) {
			clearCurrentFile();
		} else if (p == fileTreeModel) {
			updater.tryExecute();
		}
	}

	public void setFileFilter(FileAcceptor filter) {
		fileFilter = filter;
	}

	public void setPathResolver(StringConverter pathResolver) {
		this.pathResolver = pathResolver;
	}

	public void isWildcardPath(String wildcardPath) {
		pathField.setText(wildcardPath);
	}

	/**
	 * A null result is not cached, so calls keep recomputing until a file resolves.
	 */
	public File getFile() {
		if (currentFile == null) {
			currentFile = computeFile();
		}
		return currentFile;
	}

	/**
	 * Trace for /a/b/c.txt where /a exists but /a/b does not: the builder starts as "c.txt", the
	 * missing /a/b prepends "b" and a separator, and the existing /a becomes the tree root while
	 * the field shows "b/c.txt". If no ancestor exists, nothing changes.
	 */
	public void selectFile(File file) {

		if (file == null) {
			return;
		}

		if (file.isDirectory()) {
			navigateTo(file);
			return;
		}

		// The capacity is sized to the full path, which the relative tail built below never
		// exceeds.
		StringBuilder pathBuilder = new StringBuilder(file.getAbsolutePath().length());
		pathBuilder.append(file.getName());

		File ancestor = file.getParentFile();
		while (ancestor != null) {
			if (ancestor.exists()) {
				navigateTo(ancestor);
				isWildcardPath(pathBuilder.toString());
				break;
			}
			pathBuilder.insert(0, File.separatorChar);
			pathBuilder.insert(0, ancestor.getName());
			ancestor = ancestor.getParentFile();
		}
	}

	public JComponent createComponent() {
		FormBuilder form = new FormBuilder();
		form.start();
		form.row();
		form.column();
		form.skipRow();
		// The file table spans four rows to the left of the path field and the filter list.
		form.add(createFilterComponent(), form.gap(), 0, 1, 4);
		form.halfGap();
		form.addEditorAt(pathField, form.gap(), 1);
		form.halfGap();
		form.addEditorAt(fileTreeModel, form.gap(), 1);
		JComponent popupComponent = fileTreePanel.createPopupComponent();
		// The minimum width keeps the tree usable when the split divider is dragged.
		popupComponent.setMinimumSize(new Dimension(140, 10));
		popupComponent.setPreferredSize(new Dimension(230, 300));
		JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
		split.setFocusable(false);
		split.setLeftComponent(popupComponent);
		split.setRightComponent(form.build());
		FormLayout panel = new FormLayout();
		panel.getHeightGap();
		panel.getMinWidth();
		panel.getBottomGap();
		panel.getLeftGap();
		panel.getWidthGap();
		panel.getRightGap();
		panel.add(new JLabel(UiMessages.getDirectoryLabel()), 0, 0);
		panel.add(filterPanel, 0, 2);
		panel.add(split, 2, 0, 1, 3);
		return panel.getComponent();
	}

	public void setSelection(FileFilterRule selection) {
		fileTreeModel.addItem(selection);
		fileTreeModel.selectItem(selection);
	}

	public void refresh() {
		fileTreeModel.refresh();
		resetPathFromSelection();
	}

	public void showPathField() {
		pathField.setEditable(true);
	}

	private void navigateTo(File file) {
		fileTreePanel.setRootFile(file);
		recentFiles.setBaseDir(file);
	}

	private FileFilterRule getSelectionOrDefault() {
		return fileTreeModel.getCurrentItem();
	}

	/**
	 * Adds the rule, and selects it again, only when selectItem reports failure.
	 */
	private void applySelection(FileFilterRule selection) {
		if (!fileTreeModel.selectItem(selection)) {
			fileTreeModel.addItem(selection);
			fileTreeModel.selectItem(selection);
		}
	}

	/**
	 * Drops the previous custom rule before selecting the new one, then remembers the new one for
	 * the next replacement.
	 */
	private void changeSelection(FileFilterRule selection) {

		fileTreeModel.removeItem(currentSelection);
		this.applySelection(selection);
		currentSelection = selection;
	}

	private JComponent createFilterComponent() {
		TableScrollPane scroller = TableScrollPane.create(table);
		scroller.setFixedWidth(280);
		return scroller;
	}

	private void clearCurrentFile() {
		currentFile = null;
	}

	/**
	 * Runs through the deferred updater. An empty field, or one holding a bare wildcard, is reset
	 * to the filter description. When the tree has no selection, the method returns before it
	 * touches the table rows.
	 */
	final void reloadFiles() {
		clearCurrentFile();
		TableSelections.clearSelection2(model.getTable());
		// An empty rectangle at the origin scrolls the table back to its top-left corner.
		table.scrollRectToVisible(new Rectangle());

		String text = pathField.getTextOrNull();
		if (text == null || this.containsWildcard(text)) {
			this.resetPathFromSelection();
		}

		File selectedFile = fileTreePanel.getSelectedFile();
		filterPanel.setFile(selectedFile);

		if (selectedFile == null) {
			return;
		}

		Collection files = FileUtils2.listFiles(selectedFile);
		List result = new ArrayList(files.size());
		for (Object file1 : files) {
			File file = (File) file1;
			if (!file.isFile()) {
				continue;
			}
			// Only plain files that the current filter rule accepts become rows. Directories are
			// skipped.
			if (!getSelectionOrDefault().accepts(file)) {
				continue;
			}
			result.add(new FileInfo(file));
		}
		model.setRows(result);
	}

	private void resetPathFromSelection() {
		pathField.setText(fileTreeModel.getCurrentItem().getDescription());
	}

	/**
	 * Copies the selected file's name into the path field, or the filter description when nothing
	 * is selected, and then invalidates the cached file.
	 */
	final void openSelectedItem() {
		FileInfo file = (FileInfo) TableSelections.selectedItem(model.getTable());
		if (file != null) {
			isWildcardPath(file.getName());
		} else {
			isWildcardPath(getSelectionOrDefault().getDescription());
		}
		clearCurrentFile();
	}

	private boolean containsWildcard(String selectedPath) {
		return selectedPath != null &&
			(selectedPath.indexOf('?') >= 0 || selectedPath.indexOf('*') >= 0) &&
			!StringUtils.contains(selectedPath, '\\') &&
			!StringUtils.contains(selectedPath, '/');
	}

	// Splits the typed path into an existing directory and an optional file name.
	private ResolvedPath resolvePath(String path) {
		if (path == null) {
			return null;
		}

		// The whole text is first tried as a directory, absolute or relative to the tree
		// selection, in which case there is no file name.
		File baseDir = new File(FileUtils2.withTrailingSeparator(path));
		File absoluteDir;
		String fileName;

		if (baseDir.isAbsolute() && baseDir.isDirectory()) {
			absoluteDir = baseDir;
			fileName = null;
		} else {
			File relative = new File(fileTreePanel.getSelectedFile(), path);
			if (relative.isDirectory()) {
				absoluteDir = relative;
				fileName = null;
			} else {
				int separator;
				// Scans backwards for the last separator of either kind. For "/tmp/x.txt", when
				// the whole text is not a directory, this splits it into the directory "/tmp" and
				// the name "x.txt".
				for (separator = path.length() - 1; separator >= 0; separator--) {
					if (path.charAt(separator) == '/' ||
						path.charAt(separator) == '\\') {
						break;
					}
				}
				// Text with no separator yields null, and computeFile then uses the tree selection
				// as the base directory.
				if (separator < 0) {
					return null;
				}
				String parentPath = path.substring(0, separator);
				absoluteDir = new File(parentPath);
				fileName = path.substring(separator + 1);
				if (!absoluteDir.isDirectory()) {
					return null;
				}
			}
		}

		Checks.check(absoluteDir.isDirectory());

		// trimToNull turns a blank trailing name into null, which computeFile treats as no file
		// typed.
		return new ResolvedPath(absoluteDir, StringUtils.trimToNull(fileName));
	}

	private File computeFile() {
		String text = pathField.getTextOrNull();

		ResolvedPath result = resolvePath(text);
		File baseDir;
		if (result != null) {
			text = result.getFileName();
			baseDir = result.getDirectory();
			navigateTo(baseDir);
			// The field is reduced to the bare file name only when a name was typed after the
			// directory.
			if (text != null) {
				pathField.setText(text);
			}
		} else {
			baseDir = fileTreePanel.getSelectedFile();
		}

		// Without a file name, the field goes back to the filter description and no file is
		// returned.
		if (text == null) {
			this.resetPathFromSelection();
			return null;
		}

		// A wildcard installs a custom filter and reloads the listing instead of returning a file.
		if (containsWildcard(text)) {
			changeSelection(createWildcardSelection(text));
			updater.tryExecute();
			return null;
		}

		// The resolver may rewrite the text, and a null result from it means no file.
		if (pathResolver != null) {
			text = pathResolver.convert(text, getSelectionOrDefault());
			if (text == null) {
				return null;
			}
			pathField.setText(text);
		}

		// The base directory is null when no directory was resolved and the tree has no selection.
		if (baseDir == null) {
			return null;
		}

		// An absolute name is used as typed, while a relative name is resolved against the base
		// directory.
		File file = new File(text);
		if (!file.isAbsolute()) {
			file = new File(baseDir, text);
		}

		if (fileFilter != null && !fileFilter.accept(file)) {
			return null;
		}

		return file;
	}

	/**
	 * The null fallback to "*" never applies for the one caller here, which passes wildcard text.
	 */
	private FileFilterRule createWildcardSelection(String text) {
		if (text == null) {
			text = "*";
		}
		String name = UiMessages.getCustomFilesFilter(text);
		return new FilePatternList(name, text);
	}
}
