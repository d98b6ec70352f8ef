/*
 * A split pane UI that removes the split pane from keyboard focus traversal while still drawing
 * the Windows look-and-feel divider.
 */
package norterex;

import com.sun.java.swing.plaf.windows.WindowsSplitPaneDivider;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.plaf.basic.BasicSplitPaneUI;

public class FocuslessSplitPaneUI extends BasicSplitPaneUI {
  /**
   * Swing's look-and-feel lookup calls this static factory, and each call returns a new UI
   * instance.
   */
  public static ComponentUI createUI(JComponent component) {
    return new FocuslessSplitPaneUI();
  }

@Override
protected void installDefaults() {
    super.installDefaults();
    // Runs after the base defaults are installed, so the base class cannot turn focusability back
    // on.
    this.splitPane.setFocusable(false);
  }

  @Override
  public BasicSplitPaneDivider createDefaultDivider() {
    return new WindowsSplitPaneDivider(this);
  }
}
