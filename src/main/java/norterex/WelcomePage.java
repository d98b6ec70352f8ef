/*
 * The first page of a wizard, offering three choices as radio buttons in one group: open a local
 * working tree, clone, or open projects picked in a tree. On each show, updateState fills the tree
 * from the preferences, picks a default choice, attaches the listeners and enables the primary
 * button from validateSelection. validateSelection returns an error message or null;
 * refreshSelection passes that result to setValue. Callers read the outcome through
 * isOpenLocalSelected, isCloneSelected and getSelectedProjects.
 */
package norterex;

import java.awt.Dimension;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;

final class WelcomePage extends LabeledFieldPanel implements SelectionListener2 {
    private final Preferences project;
    private final RadioOption openLocalRadio;
    private final RadioOption cloneRadio;
    final RadioOption openProjectRadio;
    private final TreeSectionPanel projectTree;
    private final RepositoryContext projectFilter;

    public WelcomePage(Preferences project, RepositoryContext projectFilter) {
        super("What do you want to do?", "Choose whether to open a Git working tree, clone from a Git repository or to open a NorteRex project.");

        this.project = Checks.notNull(project);
        this.projectFilter = Checks.notNull(projectFilter);

        setTitle("Welcome to NorteRex");
        getSecondaryLoader().setName(UiMessages.getClose());

        // A single ButtonGroup keeps at most one of the three choices selected.
        ButtonGroup group = new ButtonGroup();
        this.openLocalRadio = new RadioOption("Open an existing or create a new local Git working tree", group);
        this.cloneRadio = new RadioOption("Clone existing Git repository", group);
        this.openProjectRadio = new RadioOption("Open project:", group);

        // Tree rows are filtered by ProjectFilter, whose isRowSelectable asks
        // projectFilter.isSupported for each workspace.
        this.projectTree = new TreeSectionPanel(new ProjectFilter(projectFilter), false);
    }

    public void onProjectChanged(Workspace2 workspace) {
        this.projectTree.refresh();
    }

    public void onComplete() {
        this.projectTree.refresh();
    }

    @Override
    protected JComponent createInputComponent() {
        // register mnemonics
        MnemonicAssigner processor = MnemonicAssigner.create();
        this.openLocalRadio.addTo(processor);
        this.cloneRadio.addTo(processor);
        this.openProjectRadio.addTo(processor);
        processor.flush();

        // look
        this.projectTree.getTree().addFocusListener(new FocusHandler(this));
        // A double-click in the tree is bound to the primary button's action.
        DoubleClickAction.bindDoubleClick(this.projectTree.getTree(), getPrimaryLoader());

        // project pane
        ScrollPaneWrapper scroll = this.projectTree.createScrollPane(new Dimension(420, 200));

        // layout components
        final FormBuilder builder = new FormBuilder();
        builder.addIndentColumn();
        {
            builder.addFillColumn();
            builder.addRow();

            builder.addRelatedGapRow();
            builder.addRow();

            builder.addRelatedGapRow();
            builder.addRow();

            builder.addRelatedGapRow();

            builder.getRightGap();
        }

        builder.add(this.openLocalRadio.getToolbar(), 0, 0, 1, 2, true, true, true, false);
        builder.add(this.cloneRadio.getToolbar(), 2, 0, 1, 2, true, true, true, false);
        builder.add(this.openProjectRadio.getToolbar(), 4, 0, 1, 2, true, true, true, false);
        // The tree sits below the third radio, in the column after the indent.
        builder.add(scroll, 6, 1);

        return builder.build();
    }

    @Override
    protected void onShow() {
        super.onShow();
        updateState();
    }

    @Override
    protected void onFocus() {
        super.onFocus();

        // Focus moves to the tree only when there are projects; otherwise the base class focus is
        // kept.
        if (this.project.getProjects().size() > 0) {
            this.projectTree.getTree().requestFocusInWindow();
        }
    }

    public List getSelectedProjects() {
        // The list is empty whenever the open-project choice is not selected, even if tree rows
        // are selected.
        return this.openProjectRadio.isSelected()
                ? this.projectTree.getLeafValues(true)
                : Collections.emptyList();
    }

    public boolean isOpenLocalSelected() {
        return this.openLocalRadio.isSelected();
    }

    public boolean isCloneSelected() {
        return this.cloneRadio.isSelected();
    }

    // private

    private void updateState() {
        this.projectTree.setSource(this.project);

        // With no projects, opening a local tree is preselected and the project choice and tree
        // are disabled; otherwise opening a project is preselected.
        if (this.project.getProjects().isEmpty()) {
            this.openLocalRadio.select();

            this.openProjectRadio.setEnabled(false);
            this.projectTree.getTree().setEnabled(false);
        } else {
            this.openProjectRadio.setEnabled(true);
            this.projectTree.getTree().setEnabled(true);
            this.openProjectRadio.select();
        }

        // register for project tree selection change
        this.projectTree.getTree().addTreeSelectionListener(new RadioHandler(this));

        // register for selection change
        RadioHandler radioListener = new RadioHandler(this);
        this.openLocalRadio.addListener(radioListener);
        this.cloneRadio.addListener(radioListener);
        this.openProjectRadio.addListener(radioListener);

        // The primary button is enabled only when the current selection passes validation.
        getPrimaryLoader().setEnabled(validateSelection() == null);
    }

    final void refreshSelection() {
        setValue(validateSelection(), true);
    }

    private String validateSelection() {
        // Opening a local tree or cloning needs no project, so those choices are always valid.
        if (isOpenLocalSelected() || isCloneSelected()) {
            return null;
        }

        List projects = getSelectedProjects();
        // Choosing to open a project with no row selected gives a message instead of null.
        if (projects.isEmpty()) {
            return "Select the NorteRex project to open.";
        }

        Iterator iterator = projects.iterator();
        while (iterator.hasNext()) {
            Workspace2 workspace = (Workspace2) iterator.next();
            if (projectFilter.isSupported(workspace)) {
                return "Select a not-yet-opened NorteRex project.";
            }
        }

        return null;
    }

    public void itemSelected(NamedSetting item) {
        // Tree row selection is handled like a project change, which refreshes the tree.
        onProjectChanged((Workspace2) item);
    }
}
