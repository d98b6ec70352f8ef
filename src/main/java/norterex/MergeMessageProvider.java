/*
 * Wraps the captured error messages and adds a fallback for merges. Captured text wins, exit code
 * 1 maps to a merge-conflict message, and any other code yields null.
 */
package norterex;

class MergeMessageProvider extends ErrorMessageCapture {
  final RemoteCommands owner;

  MergeMessageProvider(RemoteCommands owner, MessageSink wrapped, RangeMatcher ... ignoredErrors) {
    super(wrapped, ignoredErrors);
    this.owner = owner;
  }

  public String getErrors(int code) {
    String errors = super.getErrors(code);
    if (errors != null) {
      return errors;
    }

    if (code == 1) {
      return "Merging the remote changes failed with conflicts.";
    }
    return null;
  }
}
