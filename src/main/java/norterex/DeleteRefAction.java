/*
 * A context action that deletes the selected local branch, tag or remote branch. It asks the user
 * first, then queues a delete command through the OptionsPanel's addOption. The constructor
 * registers the action with its context, which consults isApplicable (canDelete) and calls perform
 * (deleteSelected). Remote-branch nodes (ItemDescriptor) take a separate path that offers remote
 * or local-only removal. All other nodes get a yes/no confirmation and then queue tag deletion or
 * branch removal.
 */
package norterex;

import java.util.Collections;

final class DeleteRefAction extends ContextAction {
  private final ParentWindow owner;
  private final Entry ref;
  private final OptionsPanel commandRunner;

  public DeleteRefAction(Entry ref, OptionsPanel commandRunner, ParentWindow owner, Context2 context) {
    super(context);
    this.ref = ref;
    this.commandRunner = commandRunner;
    this.owner = owner;
    this.setName(UiMessages.appendEllipsis(UiMessages.getDeleteLabel()));
    this.setAccelerator(AutoscrollTable.DELETE_KEY);
    context.register(this);
  }

  /**
   * A HeadState is deletable only while isForced is false. Every other node type is deletable
   * whenever an entry is selected.
   */
  protected boolean canDelete(Context2 context) {
    RefEntry entry = (RefEntry) context.getSelectedItem();
    if (entry == null) {
      return false;
    }
    Node node = entry.getRef();
    if (node instanceof HeadState) {
      HeadState state = (HeadState) node;
      return !state.isForced();
    }
    return true;
  }

  /**
   * Assumes a selected RefEntry, which canDelete checks before the action is enabled. The queued
   * commands are built from the entry given to the constructor, while the names come from the
   * selected item.
   */
  protected void deleteSelected(Context2 context) {
    RefEntry entry = (RefEntry) context.getSelectedItem();

    Node node = entry.getRef();
    if (deleteRemoteBranch(node)) {
      return;
    }

    GitRef ref = node.getSelectionModel();

    String branchName = ref.getShortName();
    String message;
    // Node types other than HeadState and ObjectNode are described as remote branches in the
    // prompt.
    if (node instanceof HeadState) {
      message = "local branch '" + branchName + "'";
    } else if (node instanceof ObjectNode) {
      message = "tag '" + branchName + "'";
    } else {
      message = "remote branch '" + branchName + "'";
    }

    if (!Dialogs.confirm(UiMessages.getDeleteLabel(), "Are you sure to delete the " + message + "?", "You will not be able to restore it.", UiMessages.getDeleteLabel(), true, this.owner)) {
      return;
    }

    // Tags are deleted by short name, branches by full name.
    if (node instanceof ObjectNode) {
      commandRunner.addOption(new DeleteTagCommand(Collections.singleton(this.ref), ref.getShortName()), "Delete Tag");
    } else {
      commandRunner.addOption(new BranchRemoveStep(Collections.singleton(this.ref), ref.getFullName()), "Delete Branch");
    }
  }

  /**
   * Returns true for every ItemDescriptor, even when the dialog is dismissed without either
   * choice, so deleteSelected never falls through to the plain confirmation for such nodes.
   */
  private boolean deleteRemoteBranch(Node node) {
    String branchName = node.getSelectionModel().getShortName();
    if (!(node instanceof ItemDescriptor)) {
      return false;
    }

    int choice = Dialogs.choose(UiMessages.getDeleteLabel(), "Do you want to remove the remote branch " + branchName + " from the remote repository?",
        "You may only locally remove the branch from your list of remote branches, but this may bring back the branch with the next fetch.",
        "Remove Remotely", "Remove Only Locally", false, this.owner);
    ItemDescriptor descriptor = (ItemDescriptor) node;

    // 8: "Remove Remotely", 4: "Remove Only Locally"
    if (choice == 8) {
      commandRunner.addOption(new RemoveRemoteBranchTask(Collections.singleton(this.ref), new NamedValue(descriptor.getDescription()), descriptor.getSelectionModel().getFullName()), "Delete Branch");
    } else if (choice == 4) {
      commandRunner.addOption(new BranchRemoveStep(Collections.singleton(this.ref), descriptor.getSelectionModel().getFullName()), "Delete Branch");
    }

    return true;
  }

  @Override
  protected void perform(Target target) {
    deleteSelected((Context2) target);
  }

  @Override
  protected boolean isApplicable(Target target) {
    return canDelete((Context2) target);
  }
}
