/*
 * A page for choosing a commit message. execute reads the message of the branch picked in the
 * reference tree into a field, so getMessage returns null until execute has run.
 */
package norterex;

final class CommitMessageAction extends ToolPage {
  private String message;

  public CommitMessageAction(RepositoryLocation repository, TreeContext control, ParentWindow window) {
    super(repository, control, window);

    setTitle(CommitStrings.getSelectMessageLabel());
    getPrimaryLoader().setName(CommitStrings.getSelectLabel());
  }

  @Override
  protected void execute() throws FormException {
    ReferenceTree textPanel = getReferenceTree();
    message = textPanel.getBranch("Please select exactly one commit message.").getInfo().getStatus().getMessage();
  }

  public String getMessage() {
    return message;
  }
}
