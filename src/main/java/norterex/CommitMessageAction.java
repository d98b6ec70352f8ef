/*
 * A tool page that asks for one commit message. On validation it stores the chosen text, which
 * getMessage then returns.
 */
package norterex;

final class CommitMessageAction extends ToolPage {
  private String message;

  public CommitMessageAction(RepositoryLocation repository, CommitSession control, ParentWindow window) {
    super(repository, control, window);

    setTitle(CommitStrings.getSelectMessageLabel());
    getSelectionPanel().setLabelText(CommitStrings.getSelectLabel());
  }

  @Override
  protected void validate() throws FormException {
    StringListField textPanel = getPanel();
    // If requireText throws FormException, message keeps its previous value, which is null before
    // the first successful validation.
    message = textPanel.requireText("Please select exactly one commit message.").getText();
  }

  public String getMessage() {
    return message;
  }
}
