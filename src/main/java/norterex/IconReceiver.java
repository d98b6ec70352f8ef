package norterex;

import javax.swing.Icon;

/**
 * An object that wants an icon.
 */
public interface IconReceiver {
	/**
	 * Receives the icon to show. What happens on null is up to the implementation.
	 */
	public void setIcon(Icon icon);
}
