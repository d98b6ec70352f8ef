// Stand-in for ch.randelshofer.quaqua.QuaquaUtilities of the Quaqua look and feel, which no
// registry serves. Only the call the project's QuaquaEditorKit actions make is here; it hands on
// to the error feedback of the installed Swing look and feel, as Quaqua's own does.
package ch.randelshofer.quaqua;

import java.awt.Component;

import javax.swing.UIManager;

public final class QuaquaUtilities {

  private QuaquaUtilities() {
  }

  /**
   * Signals an invalid user action on the component, usually with a beep. A null component is
   * allowed.
   */
  public static void provideErrorFeedback(final Component component) {
    UIManager.getLookAndFeel().provideErrorFeedback(component);
  }
}
