/*
 * A visibility binding that counts as enabled while at least one radio option is both enabled and
 * selected; an empty list gives false.
 */
package norterex;

import java.util.Iterator;
import java.util.List;

final class RadioVisibilityBinding extends VisibilityBinding {
	final List radios;

	RadioVisibilityBinding(List components, Activatable[] targets, List radios2) {
		super(components, targets);
		radios = radios2;
	}

	@Override
	protected boolean isEnabled() {
		for (Iterator<RadioOption> iterator = radios.iterator(); iterator.hasNext();) {
			RadioOption radioOption = iterator.next();
			if (radioOption.isEnabled() && radioOption.isSelected()
			) {
				return true;
			}
		}
		return false;
	}
}
