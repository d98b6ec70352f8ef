/*
 * Lets the user choose the branch or commit to rebase onto and passes the choice to a
 * DiffDetailsPanel. The base-class hooks attach, initialize and activate are forwarded to refresh,
 * apply and save, so apply must run before save for target to hold the current choice.
 */
package norterex;

import java.util.List;

import javax.swing.JComponent;

final class RebaseTargetPanel extends PanelBase {

    /**
     * buildPanel reads model, so model has to be assigned first.
     */
    public RebaseTargetPanel(RepositoryLocation location, TreeContext runner, ParentWindow parent) {
        super(RebaseTexts.getTargetLabel());
        this.model = new ReferenceTree(location, runner, parent);
        this.panel = buildPanel();
        this.window = parent;
        model.refresh();
    }

    public JComponent getComponent() {
        return panel;
    }

    public void refresh(DiffDetailsPanel panel) {
        super.attach(panel);
        model.refresh();
    }

    /**
     * Resolves target from the refs on the selected entry: none means a plain commit (null), the
     * root ref wins if present, a single ref is taken as is, and several make the user choose in a
     * TagBranchDialog. Cancelling that dialog throws an empty FormException and leaves target
     * unchanged.
     */
    public void apply(DiffDetailsPanel panel) throws FormException {
        CommitFileList branch = model.getBranch("Please select a target branch or commit.");
        GitRef source = model.getRootNode();
        List tags = branch.getFiles();
        if (tags.isEmpty()) {
            target = null; // commit
        }
        else if (tags.contains(source)) {
            target = source;
        }
        else if (tags.size() == 1) {
            target = (GitRef)tags.get(0);
        }
        else {
            TagBranchDialog dialog = new TagBranchDialog(CheckOutTexts.getCheckOutName(),
                    "Rebase Target",
                    "Commit (don't rebase to a branch)",
                    "Probably it's better rebasing to a branch.", window);
            dialog.setTags(branch.getFiles());
            if (!Dialogs.isConfirmed(dialog, window)) {
                throw FormException.empty();
            }
            target = dialog.getSelectedTag();
        }
        super.initialize(panel);
    }

    /**
     * Hands the selected entry's status entry and info, together with target, to the panel; before
     * any apply target is null, the same as choosing a commit.
     */
    public void save(DiffDetailsPanel panel) {
        CommitFileList branch = model.getSingleBranch();
        panel.setSelection(branch.getStatusEntry(), target, branch.getInfo());
        super.activate(panel);
    }

    @Override
    public void activate(BasePagePanel panel) {
        save((DiffDetailsPanel)panel);
    }

    @Override
    public void initialize(BasePagePanel panel) throws FormException {
        apply((DiffDetailsPanel)panel);
    }

    @Override
    public void attach(BasePagePanel panel) {
        refresh((DiffDetailsPanel)panel);
    }

    private JComponent buildPanel() {
        MnemonicAssigner mnemonics = MnemonicAssigner.create();
        model.applyTo(mnemonics);
        mnemonics.flush();

        // The label goes at position 0, 0 and the reference tree at 2, 0, after the related gap
        // row.
        FormBuilder builder = new FormBuilder();
        builder.addFillColumn();
        builder.addRow();
        builder.addRelatedGapRow();
        builder.getRightGap();
        // Label
        builder.add(Field2.create("Select the target branch (or commit) to which you " +
                "want to rebase.", UiFonts.getTextFont(), 400), 0, 0);
        // Content
        builder.add(model.createPanel(), 2, 0);
        return builder.build();
    }

    private final ReferenceTree model;
    private final JComponent panel;

    private final ParentWindow window;
    private GitRef target;
}
