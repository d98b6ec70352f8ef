package norterex;

/**
 * Captures the errors of a merge while passing every line on; a conflicting merge is left for the
 * status views to show.
 */
class MergeOutputSink extends ErrorMessageCapture {
  final GitCommandRunner owner;

  MergeOutputSink(GitCommandRunner owner, MessageSink wrapped) {
    super(wrapped);
    this.owner = owner;
  }
}
