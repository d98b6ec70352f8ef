/*
 * Runnable that updates the status bar to match the refresh state captured when it was created.
 * While refreshes are pending it starts the animation and shows the refresh text. Otherwise it
 * stops the animation and shows the last result's text and icon, plus the status text with the
 * current time.
 */
package norterex;

import java.util.Date;

import javax.swing.Icon;

class RefreshStatusUpdate implements Runnable {
	RefreshStatusUpdate(StatusBarModel outer, int pendingRefreshes,
			TextProvider result, IconProvider iconProvider, String statusText) {
		this.owner=outer;
		this.activeCount=pendingRefreshes;
		this.result=result;
		this.iconProvider=iconProvider;
		this.statusText=statusText;
	}
	public void run() {
		if (activeCount > 0) {
			/*
			 * Set text and animated icon.
			 */
			synchronized (this) {
				// Sets the shared refresh text only when none is set; later runs keep whatever
				// text is already there.
				if (owner.refreshText == null)
					owner.refreshText = "Refreshing...";
			}

			owner.animationTimer.start();
			owner.statusPanel.setStatusText(owner.refreshText);
			owner.statusPanel.setInfoText((String) null);
		} else {
			/*
			 * Set text of last refresh and non-animated icon.
			 */
			owner.animationTimer.stop();
			owner.statusPanel.setStatusText(result != null ? result.getText() : null);

			// A null provider or a null icon both lead to the plain refresh icon below.
			Icon icon = iconProvider != null ? iconProvider.getIcon() : null;
			// make sure the icon is at least as wide as the refresh icon
			if (icon != null && icon.getIconWidth() < RefreshIcons.getRefreshIcon().getIconWidth())
				icon = new StackedIcon(RefreshIcons.getRefreshIcon(), icon,
						-icon.getIconWidth());

			// With no icon, the plain refresh icon is shown.
			owner.statusPanel.setStatusIcon(icon != null ? icon : RefreshIcons.getRefreshIcon());
			// The current time is appended in parentheses; a null status text clears the info
			// text.
			owner.statusPanel.setInfoText(statusText != null ? statusText + " (" + owner.timeFormat.format(new Date()) +
					")" : null);
		}
	}
	final StatusBarModel owner;
	final int activeCount;
	final TextProvider result;
	final IconProvider iconProvider;
	final String statusText;
}
