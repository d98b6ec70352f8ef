/*
 * Installs and removes a process-wide wrapper around Swing's shared PopupFactory.
 */
package norterex;

import java.awt.Component;

import javax.swing.Popup;
import javax.swing.PopupFactory;

/**
 * Wraps the shared PopupFactory so that every popup is passed through ShadowPopup.getPopup.
 */
public final class MarkingPopupFactory extends PopupFactory
{
	public static final Object LIGHTWEIGHT_MARKER = new Object();
	public static final Object HEAVYWEIGHT_MARKER = new Object();

	/**
	 * Does nothing if the shared factory is already a MarkingPopupFactory, so repeated install
	 * never stacks wrappers.
	 */
	public static void install()
	{
		final PopupFactory shared = PopupFactory.getSharedInstance();
		if (shared instanceof MarkingPopupFactory)
			return;
		PopupFactory.setSharedInstance(new MarkingPopupFactory(shared));
	}

	/**
	 * Restores the wrapped factory only when the current shared factory is this wrapper; otherwise
	 * it leaves the shared factory unchanged.
	 */
	public static void uninstall()
	{
		final PopupFactory shared = PopupFactory.getSharedInstance();
		if (!(shared instanceof MarkingPopupFactory))
			return;
		PopupFactory.setSharedInstance(((MarkingPopupFactory)shared).delegate);
	}

	private final PopupFactory delegate;

	private MarkingPopupFactory(final PopupFactory delegate)
	{
		this.delegate = delegate;
	}

	@Override
	public Popup getPopup(final Component owner, final Component contents, final int x, final int y)
	{
		// The delegate creates the real popup first; ShadowPopup receives it with the same owner,
		// contents and position.
		final Popup popup = delegate.getPopup(owner, contents, x, y);

		return ShadowPopup.getPopup(owner, contents, x, y, popup);
	}
}
