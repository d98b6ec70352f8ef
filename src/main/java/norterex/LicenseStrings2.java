/*
 * Fixed English texts for the license agreement screen and setup, together with the key for the
 * setup step.
 */
package norterex;

public final class LicenseStrings2 {
  public static String getAgreementTitle() {
    return "License Agreement";
  }

  public static String getAcceptText() {
    return "I understand and agree to all terms and conditions of this agreement";
  }

  public static String getExitLabel() {
    return "Exit";
  }

  public static String getWelcomeText(String productName) {
    return "Welcome to " + productName + "!\n\nPlease read the following license agreement carefully.";
  }

  public static String getLicenseFileLabel() {
    return "License File";
  }

  public static String getPurchaseLabel() {
    return "Purchase";
  }

  public static String getOpenBrowserLabel() {
    return "Open Browser";
  }

  /**
   * Returns a key name rather than display text: "evaluationExpiredSetup" when localizedOnly is
   * true, otherwise "setup".
   */
  public static String getSetupKey(boolean localizedOnly) {
    return localizedOnly ? "evaluationExpiredSetup" : "setup";
  }

  public static String getProjectTypeHint() {
    return "Choose for what types of projects you will use NorteRex.";
  }
}
