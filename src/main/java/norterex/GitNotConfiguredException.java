/*
 * Error raised when no git executable is set in the preferences; it carries a fixed message.
 */
package norterex;

public class GitNotConfiguredException extends ProgramException {

  //######################################################################################################################
  // Constructor

  public GitNotConfiguredException() {
    super("'git' executable has not been configured in the Preferences.");
  }
}
