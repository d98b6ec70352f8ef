package norterex;

import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalLabelUI;

/**
 * Shared label UI that checks for event thread access when sizing labels.
 */
public class ThemedLabelUI extends MetalLabelUI
{
	/**
	 * One shared instance serves every label, so this UI must keep no per-component state.
	 */
	private static final ThemedLabelUI INSTANCE = new ThemedLabelUI();

	public static ComponentUI createUI(JComponent c)
	{
		return INSTANCE;
	}

	@Override
	public Dimension getPreferredSize(JComponent c)
	{
		// The EDT check runs only when the assertion flag from HashCodes is off, so this negation
		// decides when sizing is checked.
		if (!HashCodes.isReleaseBuild()) {
			EdtUtil.assertEdt();
		}

		return super.getPreferredSize(c);
	}
}
