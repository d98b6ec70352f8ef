/*
 * Checks on a background command whether a repository URL can be reached, and shows a dialog when
 * the check fails.
 */
package norterex;

final class PingRepositoryCommand extends CommandRunner2 {
  static final TraceLogger PING_KEY = ServiceLocator.find("sg.command.ping");
  final RepositoryUrl repositoryUrl;
  private final GitExecutable repositoryFrame;
  final FileSaveDialogModel owner;

  public PingRepositoryCommand(FileSaveDialogModel owner, RepositoryUrl repositoryUrl, ParentWindow parentWindow, GitExecutable repositoryFrame) {
    super(parentWindow);
    this.owner = owner;
    this.repositoryUrl = Checks.notNull(repositoryUrl);
    this.repositoryFrame = Checks.notNull(repositoryFrame);
  }

  @Override
  protected void doExecute(Request request, Monitor monitor) {
    // The progress message is sent before the connection attempt begins.
    request.accept(UiMessages.appendEllipsis("Checking connection to repository"));
    EntryWriter factory = (new SwitchingFactory(Condition3.DEFAULT)).createRepository(repositoryFrame);

    try {
      factory.writeEntry(repositoryUrl, new LogSink(this));
      // Reached only if writeEntry returns without a ProgramException; the success step is posted
      // to the event dispatch thread.
      EdtUtil.runOnEdt(new DeferredApply(this));
    } catch (ProgramException e) {
      // The failure is shown in a dialog and not rethrown, so doExecute still returns normally.
      Dialogs.showDebugDialog(owner.getTitle(), "Connection failed.", e.getMessage() + "\n\n" + "Please check the repository URL.", owner.getFrame());
    }

  }
}
