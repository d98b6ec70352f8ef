/*
 * Static user-facing strings for license handling: exit button labels, purchase addresses built by
 * appending the license file, and a restart message with a hint.
 */
package norterex;

public final class LicenseStrings {

  public static String getExitNowLabel() {
    return "Exit Now";
  }

  public static String getExitLaterLabel() {
    return "Exit Later";
  }

  public static String getPurchaseUrl(String licenseFile) {
    return "http://www.vendor.example/norterex/purchase.html?" + licenseFile;
  }

  public static String getPurchaseUpdateUrl(String licenseFile, String key) {
    // The key is appended as a bare query segment after '&', not as a named parameter.
    return "http://www.vendor.example/norterex/purchase-update.html?licenseFile=" + licenseFile + '&' + key;
  }

  public static String getRestartMessage() {
    return "NorteRex has to be restarted for the license changes to take effect.";
  }

  public static String getRestartHint(TextFormatter2 source) {
    StringBuilder sb = new StringBuilder();
    sb.append("You can do that now or later");
    // On macOS the hint leaves out the formatted exit command and ends right after "later".
    if (!Platform2.isMacOs()) {
      sb.append(" by using ").append(source.format(MainMenuCommands.exitCommand));
    }
    sb.append(".");
    return sb.toString();
  }
}
