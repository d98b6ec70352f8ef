/*
 * A visibility binding whose targets count as enabled only while the date options are both enabled
 * and selected.
 */
package norterex;

import java.util.List;

final class DateVisibilityBinding extends VisibilityBinding {
	final DateOptions options;

	DateVisibilityBinding(List components, Activatable[] targets, DateOptions options2) {
		super(components, targets);
		options = options2;
	}

	@Override
	protected boolean isEnabled() {
		return options.isEnabled() && options.isSelected();
	}
}
