/*
 * Shows a debug dialog, titled with the application name, saying the Git executable is invalid or
 * too old, with the exception's message as detail.
 */
package norterex;

class GitInvalidMessage implements java.lang.Runnable {

  final ProgramException exception;
  final GitVersionCheck check;

  GitInvalidMessage(GitVersionCheck check, ProgramException exception) {
    this.check = check;
    this.exception = exception;
  }

  public void run() {
    String text = AppVersion.getInstance().getName();
    String message = "Git executable is not valid or too old.";
    String debug = this.exception.getMessage();
    Dialogs.showDebugDialog(text, message, debug, this.check.settings);
  }
}
