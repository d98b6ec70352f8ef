// Stand-in for ch.randelshofer.quaqua.QuaquaManager of the Quaqua look and feel (macOS only),
// which no registry serves. Quaqua itself is not here, so the look and feel it names is the
// system look and feel of this JVM (Aqua on macOS); properties go to the system properties, where
// Quaqua's settings are read from.
package ch.randelshofer.quaqua;

import javax.swing.UIManager;

public final class QuaquaManager {

  private QuaquaManager() {
  }

  public static void setProperty(final String key, final String value) {
    System.setProperty(key, value);
  }

  public static String getLookAndFeelClassName() {
    return UIManager.getSystemLookAndFeelClassName();
  }
}
