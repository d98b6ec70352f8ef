/*
 * Builds and validates a commit form. The user picks staged or local changes with two radio
 * options, ticks files from the matching snapshot, types a message and may tick amend. Choosing a
 * radio option refills the file list through updateSelection, which also points the
 * insert-from-log action at the repository when all listed files belong to one. Edits to the
 * message and to the file selection come back through changed and onFileSelectionChanged, which
 * show the first validation error or clear it. The message is loaded from the CommitSettings draft
 * store and written back to it whenever a result is set.
 */
package norterex;

import java.awt.Dimension;
import java.util.HashSet;
import java.util.Set;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JSplitPane;

public final class CommitPanel2 extends LabeledFieldPanel implements EventHandler, StatusListener2 {
    private final RadioOption stagedGroup;
    private final RadioOption unstagedGroup;
    private final FilteredSelectionModel fileSelection;
    private final FilteredTextField messageField;
    private final InsertFromLogAction commitAction;
    private final DateOptions amendCheckBox;
    final StatusOptions commitTarget;

    private final FileSnapshot stagedSource;
    private final FileSnapshot unstagedSource;
    /**
     * When true, the file list is filled with a ConditionalFilter built on this panel instead of
     * SelectionMode.DEFAULT.
     */
    private final boolean autoSelect;
    /**
     * When true, an empty file selection is not an error, and the unstaged list has repaint turned
     * off.
     */
    private final boolean skipFileCheck;
    private final CommitSettings draftStore;

    /**
     * Wraps at word boundaries and fixes the field at 300 by 100 pixels, so a long message wraps
     * inside the field rather than resizing it.
     */
    public static FilteredTextField createMessageField(String label) {
        TextAreaField textField = new TextAreaField(label);
        textField.setLineWrap2(true);
        textField.setWrapStyleWord2(true);
        UiUtils.setFixedSize(textField.getComponent(), new Dimension(300, 100));
        return textField;
    }

    /**
     * Both snapshots are read at once through isEmpty, so they must be non-null; target is checked
     * non-null and kept as commitTarget.
     */
    public CommitPanel2(FileSnapshot stagedSource, FileSnapshot unstagedSource, boolean autoSelect, boolean skipFileCheck, CommitSettings draftStore, StatusOptions target, TreeContext contentActionContext, ParentWindow contentContext) {
        super("Commit local or staged changes", "Select the files you want to commit and provide a commit message.");
        this.commitTarget = Checks.notNull(target);
        ButtonGroup buttonGroup = new ButtonGroup();
        this.stagedGroup = new RadioOption("Staged Changes", buttonGroup);
        this.unstagedGroup = new RadioOption("Local Changes", buttonGroup);
        this.fileSelection = new FilteredSelectionModel();
        this.messageField = createMessageField("Commit Message");
        this.messageField.installDocumentListener();
        CompletionPopup.install(this.messageField.getTextComponent(), new SetSupplier(this));
        this.commitAction = new InsertFromLogAction(this.messageField.getTextComponent(), contentActionContext, contentContext);
        this.amendCheckBox = new DateOptions(CommitStrings.getAmendHint());
        this.getPrimaryLoader().setName("Commit");
        this.getPrimaryLoader().setDescription(CommitStrings.getCommitLabel());
        // The primary action starts disabled.
        this.getPrimaryLoader().setEnabled(false);
        this.stagedGroup.setEnabled(!stagedSource.isEmpty());
        this.unstagedGroup.setEnabled(!unstagedSource.isEmpty());
        // Local changes are preselected only when there are no staged files but there are local
        // ones. Every other case, including both lists empty, selects staged changes. For example,
        // an empty staged list with two local files picks local.
        if (!this.stagedGroup.isEnabled() && this.unstagedGroup.isEnabled()) {
            this.unstagedGroup.select();
        } else {
            this.stagedGroup.select();
        }

        this.stagedGroup.addListener(this);
        this.unstagedGroup.addListener(this);
        this.stagedSource = stagedSource;
        this.unstagedSource = unstagedSource;
        this.autoSelect = autoSelect;
        this.skipFileCheck = skipFileCheck;
        this.draftStore = draftStore;
        // When the files of both snapshots lie in exactly one repository whose model is an Entry,
        // and its settings have amend set and a non-null getRemoteName value, that value is put
        // into the draft store before the draft is loaded into the field below.
        RepositoryLocation location = this.findSingleSelection();
        if (location != null && location.getRepository() instanceof Entry) {
            RepoSettings settings = ((Entry)location.getRepository()).getState().getModel();
            if (settings.getRemoteName() != null && settings.isAmend()) {
                draftStore.setPendingCommitMessage(settings.getRemoteName());
            }
        }

        // Runs before setListener at the end of the constructor, so this first setItems call
        // happens before the panel is registered as the selection listener.
        this.updateSelection();
        this.messageField.addListener(this);
        this.messageField.setText(draftStore.getPendingCommitMessage());
        this.fileSelection.setListener(this);
    }

    /**
     * Checks the files first, so with no file ticked and no message the file error is the one
     * shown.
     */
    public void onFileSelectionChanged(FilteredSelectionModel selection) {
        this.setValue(this.firstNonNull(this.getFileError(), this.getMessageError()), true);
    }

    /**
     * Radio toggles refill the file list. Any change then reports the message error ahead of the
     * file error, the reverse order of onFileSelectionChanged.
     */
    public void changed(ConfigurablePanel c) {
        if (c == this.unstagedGroup || c == this.stagedGroup) {
            this.updateSelection();
        }

        this.setValue(this.firstNonNull(this.getMessageError(), this.getFileError()), true);
    }

    @Override
    protected JComponent createInputComponent() {
        // Every control is registered with the one MnemonicAssigner before flush, so the assigner
        // sees the full set at once.
        JButton commitButton = ActionButtonFactory.createButton(this.commitAction);
        MnemonicAssigner s = MnemonicAssigner.create();
        this.stagedGroup.addTo(s);
        this.unstagedGroup.addTo(s);
        this.messageField.addTo(s);
        s.addButton(commitButton);
        this.amendCheckBox.addTo(s);
        s.flush();
        FormBuilder filesPanelBuilder = new FormBuilder();
        filesPanelBuilder.addLabelColumn();
        filesPanelBuilder.addGapColumn();
        filesPanelBuilder.addLabelColumn();
        filesPanelBuilder.addFillColumn();
        filesPanelBuilder.addRow();
        filesPanelBuilder.addRelatedGapRow();
        filesPanelBuilder.getRightGap();
        filesPanelBuilder.add(this.stagedGroup.getToolbar(), 0, 0);
        filesPanelBuilder.add(this.unstagedGroup.getToolbar(), 0, 2);
        filesPanelBuilder.add(this.fileSelection.createPanel(200, 300), 2, 0, 1, 4);
        FormBuilder messagePanelBuilder = new FormBuilder();
        messagePanelBuilder.addLabelColumn();
        messagePanelBuilder.addFillColumn();
        messagePanelBuilder.addLabelColumn();
        messagePanelBuilder.addRow();
        messagePanelBuilder.addRelatedGapRow();
        messagePanelBuilder.getRightGap();
        messagePanelBuilder.addRelatedGapRow();
        messagePanelBuilder.addRow();
        messagePanelBuilder.add(this.messageField.getLabel(), 0, 0, 1, 1, false, true, false, true);
        messagePanelBuilder.add(commitButton, 0, 2, 1, 1, false, true, false, true);
        messagePanelBuilder.add(this.messageField.getComponent(), 2, 0, 1, 3);
        messagePanelBuilder.add(this.amendCheckBox.getComponent(), 4, 0, 1, 3, true, true, true, false);
        // Orientation 0 is JSplitPane.VERTICAL_SPLIT, which puts the files above the message. A
        // resize weight of 1.0 gives all extra height to the files part.
        JSplitPane splitPane = new JSplitPane(0, filesPanelBuilder.build(), messagePanelBuilder.build());
        splitPane.setResizeWeight(1.0D);
        return splitPane;
    }

    @Override
    protected void resetResult() {
        super.resetResult();
        // Also clears the message field's modified flag along with the base reset.
        this.messageField.setModified(false);
    }

    @Override
    protected void setResult(int status) {
        super.setResult(status);
        // Runs for every status value, so the current text, or null, becomes the stored draft.
        this.draftStore.setPendingCommitMessage(this.messageField.getTextOrNull());
    }

    public String getCommitMessage() {
        return this.messageField.getTextOrNull();
    }

    public Set getSelectedFiles() {
        return this.fileSelection.getSelectedValues();
    }

    public boolean isLocalChangesSelected() {
        return this.unstagedGroup.isSelected();
    }

    public boolean isAmendChecked() {
        return this.amendCheckBox.isSelected();
    }

    private String firstNonNull(String a1, String a2) {
        // Returns a1 when it is non-null, else a2, which may itself be null, meaning no error.
        return a1 != null ? a1 : a2;
    }

    private String getFileError() {
        // With skipFileCheck set, a missing file selection is never reported.
        if (this.skipFileCheck) {
            return null;
        } else {
            return this.fileSelection.hasNoSelection() ? "Select at least one file to commit." : null;
        }
    }

    private String getMessageError() {
        // Only a null from getTextOrNull counts as a missing message.
        return this.getCommitMessage() == null ? "Enter a commit message describing (the reason for) the commit." : null;
    }

    private void updateSelection() {
        FileSnapshot source;
        // The staged list always gets repaint turned off. The unstaged list gets it turned on only
        // when file checks are not skipped.
        if (this.stagedGroup.isSelected()) {
            source = this.stagedSource;
            this.fileSelection.setRepaintEnabled(false);
        } else {
            source = this.unstagedSource;
            this.fileSelection.setRepaintEnabled(!this.skipFileCheck);
        }

        this.fileSelection.setItems(source, this.autoSelect ? new ConditionalFilter(this) : SelectionMode.DEFAULT);
        // locationsOf reduces the files to their repository roots, and the action gets a source
        // only when exactly one root remains. For example, three files in one repository set the
        // source, while files from two repositories, or an empty snapshot, set it to null.
        Set locations = this.locationsOf(source);
        if (locations.size() != 1) {
            this.commitAction.setSource((RepositoryLocation)null);
        } else {
            this.commitAction.setSource((RepositoryLocation)locations.iterator().next());
        }

    }

    /**
     * Pools the repository roots of both snapshots and returns the single one, or null when there
     * are none or several.
     */
    private RepositoryLocation findSingleSelection() {
        Set locations = new HashSet();
        if (this.stagedSource != null) {
            locations.addAll(this.locationsOf(this.stagedSource));
        }

        if (this.unstagedSource != null) {
            locations.addAll(this.locationsOf(this.unstagedSource));
        }

        return locations.size() == 1 ? (RepositoryLocation)locations.iterator().next() : null;
    }

    private Set locationsOf(FileSnapshot snapshot) {
        Set paths = snapshot.getPaths();
        Set rootPaths = new HashSet();

        // Each path is replaced by its repository paired with UnixPath.ROOT, so every file of one
        // repository yields the same repository-and-root pair.
        for (RepositoryLocation path : (Set<RepositoryLocation>) paths) {
            rootPaths.add(new RepositoryLocation(path.getRepository(), UnixPath.ROOT));
        }

        return rootPaths;
    }

    /**
     * Event entry point. The argument is cast to FilteredSelectionModel, so only selection events
     * may be delivered here.
     */
    public void handle(Object param) {
        this.onFileSelectionChanged((FilteredSelectionModel)param);
    }
}
