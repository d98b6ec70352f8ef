package norterex;

/**
 * Swallows the output of the git status run that only refreshes the index; errors are logged.
 */
class StatusOutputParser implements MessageSink {
  final GitCommandRunner owner;

  StatusOutputParser(GitCommandRunner owner) {
    this.owner = owner;
  }

  public void info(String message) {
  }

  public void error(String message) {
    FileBatchCommand.LOG.warn(message);
  }
}
