/*
 * Fixed English strings for the master password settings screens, exposed as static getters.
 * getTitle and getName return the same text, as do getMasterLabel and getMasterHeading. The change
 * title is reused to build the variant with an ellipsis.
 */
package norterex;

import java.io.File;

public class PasswordTexts {
  public static String getTitle() {
    return "Passwords";
  }

  public static String getName() {
    return "Passwords";
  }

  public static String getMasterLabel() {
    return "Master Password";
  }

  public static String getChangeTitle() {
    return "Change Master Password";
  }

  /**
   * The change title with an ellipsis appended.
   */
  public static String getChangeTitleEscaped() {
    return UiMessages.appendEllipsis(getChangeTitle());
  }

  public static String getChangeDescription() {
    return "Change or reset the master password for the password store.";
  }

  public static String getUseLabel() {
    return "Use following master password";
  }

  public static String getMasterHeading() {
    return "Master Password";
  }

  public static String getRetypeLabel() {
    return "Retype Again";
  }

  public static String getNoMasterLabel() {
    return "Don't use a master password";
  }

  /**
   * The file is joined in by string concatenation, so its toString path appears in the sentence. A
   * null file prints as "null".
   */
  public static String getNoMasterWarning(File file) {
    return "Not using a master password makes your passwords and passphrases readable for everyone who has access to the password file located at " + file + ". Use this option only if you are sure that this file is safe.";
  }
}
