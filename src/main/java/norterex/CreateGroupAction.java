package norterex;

/**
 * Creates a project group next to the selected node, or at the top of the tree when nothing is
 * selected.
 */
final class CreateGroupAction extends BaseCommandPanel {
  private final TreeSectionPanel tree;
  private final ParentWindow parent;

  // lazy initialized, may be null
  private NameInputPanel nameDialog;

  public CreateGroupAction(TreeSelectionTracker tracker, TreeSectionPanel tree, ParentWindow parent) {
    super(tracker);
    this.tree = Checks.notNull(tree);
    this.parent = Checks.notNull(parent);

    setName(ProjectManagerLabels.getCreateGroupLabel());
    tracker.addListener(this);
  }

  @Override
  protected boolean isApplicable(Target target) {
    return tree.getCurrentSource() != null;
  }

  @Override
  protected void perform(Target target) {
    if (nameDialog == null) {
      nameDialog = new NameInputPanel(ProjectManagerLabels.getCreateGroupKey(), "Name", "Create", parent);
    }
    nameDialog.setName("");
    if (!Dialogs.isConfirmed(nameDialog, parent)) {
      return;
    }

    FolderNode root = tree.getCurrentSource();
    FolderNode folder = root;
    int index = 0;
    ValueNode2 item = (ValueNode2) ((TreeSelectionTracker) target).getSingleSelected();
    CommitTreeNode selected = item != null ? item.getValue() : null;
    if (selected != null) {
      // The group goes right after the selected node, into the folder that holds it.
      NodeList location = root.findParent(selected);
      if (location != null && location.getChildren() != null) {
        folder = location.getChildren();
        index = folder.getNodes().indexOf(selected) + 1;
      }
    }

    FolderNode group = FolderNode.create(nameDialog.getName());
    folder.insertNode(group, index);
    tree.selectItem(group);
  }
}
