/*
 * Message sink wrapper that forwards errors to a backing sink and also collects them as text.
 * Messages prefixed "fatal: " or "error: " are gathered, prefix removed, one per line; all other
 * messages are joined with spaces into a separate output text. Messages matched by any filter are
 * dropped entirely.
 */
package norterex;

public class ErrorMessageCapture
    extends DelegatingSink {

  private final StringBuilder errors = new StringBuilder();

  private final StringBuilder output = new StringBuilder();

  private final RangeMatcher[] filters;

  public ErrorMessageCapture(MessageSink backing, RangeMatcher... filters) {
    super(backing);
    this.filters = filters;
  }

  @Override
  public void error(String message) {
    // A matching filter suppresses the message before it reaches the backing sink or either
    // buffer.
    for (RangeMatcher filter : this.filters) {
      if (filter.apply(message)) {
        return;
      }
    }

    super.error(message);

    // "fatal: " is tried first; a message is stored in at most one buffer.
    if (appendIfPrefixed(message, "fatal: ")) {
      return;
    }
    if (appendIfPrefixed(message, "error: ")) {
      return;
    }

    // Adds a separating space unless the text already ends with one, so "a" then "b" give "a b".
    if (this.output.length() > 0 && this.output.charAt(this.output.length() - 1) != ' ') {
      this.output.append(" ");
    }
    this.output.append(message);
  }

  public String getErrors(int limit) {
    // Returns null rather than an empty string when nothing was collected.
    return this.errors.length() > 0 ? this.errors.toString() : null;
  }

  public String getOutput() {
    return this.output.length() > 0 ? this.output.toString() : null;
  }

  private boolean appendIfPrefixed(String message, String prefix) {

    if (!message.startsWith(prefix)) {
      return false;
    }

    if (this.errors.length() > 0) {
      this.errors.append("\n");
    }
    // "error: bad ref" is stored as "bad ref".
    this.errors.append(message.substring(prefix.length()));

    return true;
  }
}
