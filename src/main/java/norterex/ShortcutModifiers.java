package norterex;

import java.awt.event.MouseEvent;

/**
 * This class is responsible for keeping track of Java representations for the
 * Accelerator constants.
 * 
 */
public final class ShortcutModifiers {
	/**
	 * Uses Meta under the Apple look and feel unless accelerators.enforceCtrl is true; otherwise
	 * Ctrl.
	 */
	public static int modifierMask = Platform2.isAppleLookAndFeel()
			&& !Boolean.getBoolean("accelerators.enforceCtrl") ? MouseEvent.META_MASK
			: MouseEvent.CTRL_MASK;
}
