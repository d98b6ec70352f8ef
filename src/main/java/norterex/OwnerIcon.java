package norterex;

import javax.swing.Icon;

/**
 * The animated icon that animates to reflect the refresh status.
 */
class OwnerIcon extends AnimatedIcon {
	/** The associated action. */
	final RefreshAction3 owner;

	/**
	 * Constructs the icon.
	 *
	 * @param action the associated action
	 * @param expandedIcon the icon to start with
	 */
	OwnerIcon(RefreshAction3 action, Icon expandedIcon) {
		super(expandedIcon);

		this.owner = action;
	}

	@Override
	protected void showFrame(Icon frame) {
		// Each animation frame is pushed to the action, whose icon then shows the animation.
		owner.setIcon(frame);
	}
}
