/*
 * Builds the panel where the user picks the commits to rebase: a reference tree, a switch between
 * single-commit and commit-range mode, and a table controller built from both that reports the
 * start commit and the rebaseable set. Listeners are wired only after the component exists, and
 * the switch is then put in range mode. onAccept attaches the details panel and refreshes the
 * tree. onSubmit checks the selection, settles which branch, if any, is the rebase source, and
 * only then initializes the details panel; getTarget and getSelectedItem read that result
 * afterwards.
 */
package norterex;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JLabel;

final class RebasePanel extends PanelBase {
  private final ReferenceTree store;
  private final JComponent component;
  private final BooleanPreference modeSwitch;
  private final TableController selection;
  private final ParentWindow errorHandler;
  final JLabel hint;
  private GitRef selectedCommit;

  public RebasePanel(RepositoryLocation repositoryLocation, TreeContext viewOptions, ParentWindow contentContext) {
    super(RebaseTexts.getSourceLabel());
    this.hint = new PlaceholderLabel();
    this.store = new ReferenceTree(repositoryLocation, viewOptions, contentContext);
    this.modeSwitch = BooleanPreference.create("Rebase", "Single Commit", "Commit Range", true);
    this.selection = TableController.create(this.store, this.modeSwitch);
    this.component = buildComponent();
    this.errorHandler = contentContext;
    SelectionFilter2.install(this.store, this.selection);
    this.store.getTree().addSelectionListener(new SelectionListener(this));
    this.selection.addListener(new IconLabelUpdater(this));
    // Starts in commit-range mode.
    this.modeSwitch.setValue(false);
  }

  public JComponent getComponent() {
    return component;
  }

  public void onAccept(DiffDetailsPanel detailsPanel) {
    super.attach(detailsPanel);
    store.refresh();
  }

  public void onSubmit(DiffDetailsPanel detailsPanel) throws FormException {
    CommitGraphIcon firstIcon = selection.getStart();
    Set selectedKeys = selection.getRebaseable();
    // A missing start commit, or a null or empty rebaseable set, rejects the form, with the tree
    // component passed to FormException.
    if(firstIcon==null || selectedKeys==null || selectedKeys.isEmpty()) {
      throw new FormException(store.getTree().getComponent(), "Please select commit(s) to be rebased.", "Select either one or two commits. If two commits are selected, the range is rebased. If one is selected, you have the choice between this single commit or all previous rebasable commits starting from the selected one.");
    }

    GitRef rootNode = store.getRootNode();
    // Copies the labels so the removal below edits only this list, not the one the start icon
    // returns; after the loop only branch refs remain.
    List refLabels = new ArrayList(firstIcon.getRefLabels());

    Iterator iterator = refLabels.iterator();
    while(iterator.hasNext()) {
      GitRef nodeRef = (GitRef)iterator.next();
      if(!nodeRef.isBranch()) {
        iterator.remove();
      }
    }

    // Example: three refs of which two are branches leave two; if one is the root node it is
    // chosen with no dialog, otherwise the dialog asks. With no branch, selectedCommit is null and
    // getTarget falls back to the raw commit.
    if(refLabels.isEmpty()) {
      selectedCommit = null;
    } else if(refLabels.contains(rootNode)) {
      selectedCommit = rootNode;
    } else if(refLabels.size()==1) {
      selectedCommit = (GitRef)refLabels.get(0);
    } else {
      TagBranchDialog tagBranchDialog = new TagBranchDialog(CheckOutTexts.getCheckOutName(), "Rebase Source", "Commit (don't rebase a branch)", "Probably it's better rebasing a branch.", errorHandler);
      tagBranchDialog.setTags(refLabels);
      // A cancelled dialog throws, so selectedCommit keeps its previous value and super.initialize
      // is never reached.
      if(!Dialogs.isConfirmed(tagBranchDialog, errorHandler)) throw FormException.cancel();
      selectedCommit = tagBranchDialog.getSelectedTag();
    }

    super.initialize(detailsPanel);
  }

  public RepositoryUrl getTarget() {
    // The fallback wraps the start icon's commit id, so it depends on getStart returning non-null,
    // as onSubmit checks.
    return selectedCommit!=null? selectedCommit: new StringWrapper(selection.getStart().getCommit().getCommit());
  }

  public ObjectIdKey getSelectedItem() {
    CommitGraphIcon icon = selection.getEnd();
    // Yields the commit id of the end icon's first link, or null when there is no end icon or it
    // has no links.
    if(icon==null) return null;
    List links = icon.getLinks();
    if(links.isEmpty()) return null;
    return ((CommitGraphIcon)links.get(0)).getCommit().getCommit();
  }

  public void setListener(TreeNode2 node) {
    selection.setBranch(node);
  }

  private JComponent buildComponent() {
    // The switch and the tree both register with the assigner before its single flush call.
    MnemonicAssigner mnemonicAssigner = MnemonicAssigner.create();
    modeSwitch.addTo(mnemonicAssigner);
    store.applyTo(mnemonicAssigner);
    mnemonicAssigner.flush();
    FormBuilder formBuilder = new FormBuilder();
    formBuilder.addLabelColumn();
    formBuilder.addGapColumn();
    formBuilder.addLabelColumn();
    formBuilder.addGapColumn();
    formBuilder.addFillColumn();
    formBuilder.addRow();
    formBuilder.addRelatedGapRow();
    formBuilder.getRightGap();
    formBuilder.addRelatedGapRow();
    formBuilder.addRow();
    formBuilder.add(Field2.create("Select the commit range to rebase.", UiFonts.getHintFont(), 400), 0, 0, 1, 5);
    formBuilder.add(store.createPanel(), 2, 0, 1, 5);
    formBuilder.addField(modeSwitch, 4, 0);
    formBuilder.add(hint, 4, 4);
    return formBuilder.build();
  }

  /**
   * Single-commit mode needs exactly one selected commit. Without one, that option is disabled and
   * the switch is forced to commit-range mode.
   */
  final void refreshModeSwitch() {
    boolean flag = store.getTree().getSelectedItem()!=null;
    modeSwitch.setFlag(flag);
    // With a selection the current mode is left as the user set it; only the option's availability
    // changes.
    if(!flag) modeSwitch.setValue(false);
  }

  public void initialize(BasePagePanel ca) throws FormException {
    // The casts here and in attach throw ClassCastException for any page panel that is not a
    // DiffDetailsPanel.
    onSubmit((DiffDetailsPanel)ca);
  }

  public void attach(BasePagePanel ca) {
    onAccept((DiffDetailsPanel)ca);
  }
}
