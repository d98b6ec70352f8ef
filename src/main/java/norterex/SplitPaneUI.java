/*
 * A split pane UI delegate that differs from BasicSplitPaneUI only by using a SplitDivider;
 * createUI is the static factory that Swing's UIManager calls.
 */
package norterex;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.plaf.basic.BasicSplitPaneUI;

public class SplitPaneUI extends BasicSplitPaneUI {

	public static ComponentUI createUI(JComponent c) {
		return new SplitPaneUI();
	}

	@Override
	public BasicSplitPaneDivider createDefaultDivider() {
		return new SplitDivider(this);
	}

}
