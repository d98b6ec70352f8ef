/*
 * Edits one FileType2 entry: a required file pattern, plus how matching files are opened. They are
 * opened either by the desktop's edit or open command, or by an application set up through
 * ExecutablePathPanel together with a run-in-file-directory flag. loadState copies an entry into
 * the widgets, and readState validates the widgets and writes them back. The three radio options
 * share one ButtonGroup and report to changed, which enables the application widgets only while
 * Following Application is selected. getComponent builds a separate panel around the handler list
 * that updateItems fills.
 */
package norterex;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JPopupMenu;

public final class AppCommandPanel implements ConfigurableMarker, TitledComponent, StatusListener2 {

	/**
	 * Only the file path property is required here. The same set feeds both the hint label under
	 * the application fields and the validation in readState.
	 */
	private static final Set FILE_PATH_ACTIONS = Collections.singleton(FileType2.filePathProperty);

	private final SelectionController listPanel;
	private final ParentWindow context;
	private final EventHandler2 viewModel;
	private final int width;
	private final EditableTextCell pathField;
	private final RadioOption systemOpen;
	private final RadioOption systemEdit;
	private final RadioOption following;
	private final ExecutablePathPanel executablePanel;
	private final BooleanPreference runPanel;
	private final JComponent content;
	private final JComponent actionsPanel;

	/**
	 * Widgets are created first and the enabled state is refreshed before the listeners are
	 * attached. The layout is built last because it places every widget's label and component.
	 */
	public AppCommandPanel(String name, ParentWindow context, EventHandler2 viewModel, int width) {
		Checks.notNull((Object) name);
		this.viewModel = Checks.notNull(viewModel);
		this.context = Checks.notNull(context);
		this.width = width;

		pathField = new EditableTextCell(ExternalToolStrings.filePatternLabel());

		DesktopBridge systemCommands = DesktopBridge.getInstance();
		ButtonGroup group = new ButtonGroup();
		systemOpen = new RadioOption("System Open Command", group);
		// A system option is enabled only if DesktopBridge returned an instance that supports that
		// action; Following Application is never disabled here.
		systemOpen.setEnabled(systemCommands != null && systemCommands.isOpenSupported());
		systemEdit = new RadioOption("System Edit Command", group);
		systemEdit.setEnabled(systemCommands != null && systemCommands.isEditSupported());
		following = new RadioOption("Following Application", group);

		executablePanel = new ExecutablePathPanel(context);
		buildPopupMenu(executablePanel.getExtraField());
		actionsPanel = Field2.createLabel(CommandMessages.placeholderRequiredMessage(FILE_PATH_ACTIONS), UiFonts.getHintFont());

		runPanel = BooleanPreference.create(ExternalToolStrings.runInLabel(), ExternalToolStrings.workingDirectoryTitleFor(name), ExternalToolStrings.fileDirectoryLabel(), false);

		List list = new ArrayList();
		list.add(new DefaultTextFormatter(this, ExternalToolStrings.filePatternLabel()));
		list.add(new ShortNameFormatter(this, ExternalToolStrings.workingDirectoryPrefix()));
		list.add(new FullNameFormatter(this, ExternalToolStrings.workingDirectoryTitle()));
		list.add(new PrefixedFormatter(this, ExternalToolStrings.runInLabel(), name));
		// The four formatters each get this panel and a label, and their list becomes the
		// SelectionController whose items getController returns.
		listPanel = SelectionController.fromList(list);

		// Brings the application widgets' enabled state in line with the current selection before
		// any change event can fire.
		refreshState();

		systemOpen.addListener(this);
		systemEdit.addListener(this);
		following.addListener(this);

		content = buildLayout();
	}

	public JComponent getComponent() {
		KeyNavigationView builder = new KeyNavigationView(listPanel, this, context, viewModel);
		TableScrollPane scroll = TableScrollPane.create(builder.getProject());
		scroll.setPreferredSize(new Dimension(180, 120));
		MnemonicAssigner ex = MnemonicAssigner.create();
		JComponent component = builder.createPanel(scroll, ex);
		ex.flush();

		FormLayout layout = new FormLayout();

		layout.getBottomGap();
		layout.getLeftGap();
		layout.getWidthGap2();
		layout.getRightGap();
		layout.add(Field2.createLabel(ExternalToolStrings.toolsDescription(), UiFonts.getHeadingFont(), width), 0, 0);
		layout.add(component, 2, 0);

		return layout.getComponent();
	}

	public String getTitle() {
		return ExternalToolStrings.externalToolsTitle();
	}

	public JComponent getView() {
		return content;
	}

	/**
	 * The pattern is loaded for every entry. The executable settings and run flag are loaded only
	 * for application entries, so for system entries those widgets keep whatever they held before.
	 */
	public void loadState(FileType2 state) {
		pathField.setText(state.getFilePattern());

		if (state.isSystemOpenOrEdit()) {
			if (state.isSystemEdit()) {
				systemEdit.select();
			} else {
				systemOpen.select();
			}
		} else {
			following.select();
			executablePanel.loadSettings(state.getFileStarter());
			runPanel.setValue(state.isRunInFileDirectory());
		}
	}

	public void close() {
		pathField.activate(true);
	}

	/**
	 * Throws FormException on the pattern field when getTextOrNull returns null. Otherwise it
	 * fills the given entry, or a new FileType2 when state is null, and returns it.
	 */
	public FileType2 readState(FileType2 state) throws FormException {
		if (pathField.getTextOrNull() == null) {
			throw new FormException(pathField, ExternalToolStrings.filePatternRequired());
		}

		FileType2 fileType = state != null ? state : new FileType2();

		// For a system command only the mode and pattern are written; the entry's file starter and
		// run-in-directory flag are left as they were.
		if (systemEdit.isSelected()) {
			fileType.setSystemOpenOrEdit(true);
			fileType.setSystemEdit(true);
			fileType.setFilePattern(pathField.getTextOrNull());
		} else if (systemOpen.isSelected()) {
			fileType.setSystemOpenOrEdit(true);
			fileType.setSystemEdit(false);
			fileType.setFilePattern(pathField.getTextOrNull());
		} else {
			// Validation runs before fileType is touched, so if it throws, the entry is left
			// unchanged.
			executablePanel.validate(true, FILE_PATH_ACTIONS);
			fileType.setSystemOpenOrEdit(false);
			fileType.setFilePattern(pathField.getTextOrNull());
			executablePanel.saveSettings(fileType.getFileStarter());
			fileType.setRunInFileDirectory(runPanel.getBool());
		}

		return fileType;
	}

	/**
	 * Resets the form for a new entry. It clears the pattern and picks the first supported option
	 * in the order edit command, open command, Following Application, so with no desktop support
	 * the application mode is chosen.
	 */
	public void refresh() {
		pathField.setText(null);

		if (systemEdit.isEnabled()) {
			systemEdit.select();
		} else if (systemOpen.isEnabled()) {
			systemOpen.select();
		} else {
			following.select();
		}

		executablePanel.getPathField().setText(null);
		// The extra field starts out holding the file path placeholder, which is the one the hint
		// label says is required.
		executablePanel.getExtraField().setText(FileType2.filePathProperty.getPlaceholder());

		runPanel.setValue(false);
	}

	public ObservableList getController() {
		return listPanel.getItems();
	}

	/**
	 * Called by every radio option on change; it re-derives the enabled state instead of tracking
	 * which button fired.
	 */
	public void changed(ConfigurablePanel q) {
		refreshState();
	}

	/**
	 * Replaces the list contents with the registry's handlers and selects the first row only when
	 * there is at least one.
	 */
	public void updateItems(FileHandlerRegistry au1) {
		ObservableList items = au1.getHandlers();
		listPanel.setSelection(items);

		if (items.size() > 0) {
			listPanel.getTable().setRowSelectionInterval(0, 0);
		}
	}

	/**
	 * The system commands ignore the executable fields, the run flag and the hint, as readState
	 * shows, so these are enabled only for Following Application.
	 */
	private void refreshState() {
		boolean followingSelected = following.isSelected();
		executablePanel.setEnabledState(followingSelected);
		runPanel.setEnabled(followingSelected);
		actionsPanel.setEnabled(followingSelected);
	}

	private JComponent buildLayout() {
		MnemonicAssigner ex = MnemonicAssigner.create();
		pathField.addTo(ex);
		systemEdit.addTo(ex);
		systemOpen.addTo(ex);
		following.addTo(ex);
		executablePanel.applyTheme(ex);
		runPanel.addTo(ex);
		ex.flush();

		// Inner grid for the application settings: the path field and the extra field with their
		// labels and decorators, the hint and the run option. It is nested into the outer form by
		// the last add call below.
		FormBuilder n = new FormBuilder();
		n.addIndentColumn();
		n.addLabelColumn();
		n.addGapColumn();
		n.addFillColumn();
		n.addGapColumn();
		n.addLabelColumn();
		n.addRow();
		n.addRelatedGapRow();
		n.addRow();
		n.addRelatedGapRow();
		n.addRow();
		n.addRelatedGapRow();
		n.addRow();
		n.add(executablePanel.getPathField().getLabel(), 0, 1);
		n.add(executablePanel.getPathField().getComponent(), 0, 3, 1, 1, false, true, false, true);
		n.add(executablePanel.getPathField().getDecoratorComponent(), 0, 5);
		n.add(executablePanel.getExtraField().getLabel(), 2, 1);
		n.add(executablePanel.getExtraField().getComponent(), 2, 3, 1, 1, false, true, false, true);
		n.add(executablePanel.getExtraField().getDecoratorComponent(), 2, 5);
		n.add(actionsPanel, 4, 3, 1, 3);
		n.addField(runPanel, 6, 1);

		// Outer grid, added in order: the pattern field, the wildcard help sized to the panel
		// width minus 100, the edit, open and following buttons, then the inner grid.
		FormBuilder n1 = new FormBuilder();
		n1.addLabelColumn();
		n1.addGapColumn();
		n1.addFillColumn();
		n1.addGapColumn();
		n1.addLabelColumn();
		n1.addRow();
		n1.addRelatedGapRow();
		n1.addRow();
		n1.addRelatedGapRow();
		n1.addRow();
		n1.addRelatedGapRow();
		n1.addRow();
		n1.addRelatedGapRow();
		n1.addRow();
		n1.addRelatedGapRow();
		n1.addRow();
		n1.addField(pathField, 0, 0);
		n1.add(Field2.createLabel(ExternalToolStrings.wildcardHelp(), UiFonts.getHintFont(), width - 100), 2, 2, 1, 3);
		n1.add(systemEdit.getButton(), 4, 0, 1, 5, true, true, true, false);
		n1.add(systemOpen.getButton(), 6, 0, 1, 5, true, true, true, false);
		n1.add(following.getButton(), 8, 0, 1, 5, true, true, true, false);
		n1.add(n.build(), 10, 0, 1, 5);

		return n1.build();
	}

	/**
	 * The popup on the extra field offers the actions of the file path and encoding properties.
	 */
	private void buildPopupMenu(MenuPanel n) {
		JPopupMenu menu = new JPopupMenu();
		PopupUtil.addItem(menu, FileType2.filePathProperty.getAction());
		PopupUtil.addItem(menu, FileType2.encodingProperty.getAction());
		n.setPopupMenu(menu);
	}

	/**
	 * Casting adapter for readState: null passes the cast and yields a new FileType2, while any
	 * other type fails with ClassCastException.
	 */
	public Object transform(Object o) throws FormException {
		return readState((FileType2) o);
	}

	public void setModel(Object o) {
		loadState((FileType2) o);
	}
}
