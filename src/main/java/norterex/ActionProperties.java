/*
 * Static helpers that read and write named values on Swing Action objects, each pairing a getter
 * with a setter for the same key. Getters cast whatever is stored, so a value of another type
 * under that key throws ClassCastException. The three boolean flags store Boolean.valueOf results
 * and read back true only for Boolean.TRUE. An unset or non-Boolean value therefore counts as
 * false. getShortcutModifier chooses the shortcut mask from the platform, and getId/setId keep an
 * ActionId on a CommandAction under its own key.
 */
package norterex;

import java.awt.event.InputEvent;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.KeyStroke;

public final class ActionProperties
{
	public static KeyStroke getAcceleratorKey(final Action action)
	{
		return (KeyStroke)action.getValue(Action.ACCELERATOR_KEY);
	}

	public static void setAcceleratorKey(final Action action, final KeyStroke value)
	{
		action.putValue(Action.ACCELERATOR_KEY, value);
	}
	public static boolean isSelectable(final Action action)
	{
		// A missing value yields null, which is not Boolean.TRUE, so an unset flag reads as false.
		return Boolean.TRUE.equals(action.getValue("Selectable"));
	}

	public static void setSelectable(final Action action, final boolean value)
	{
		action.putValue("Selectable", Boolean.valueOf(value));
	}

	public static boolean isRadioStyle(final Action action)
	{
		return Boolean.TRUE.equals(action.getValue("RadioStyle"));
	}

	public static void setRadioStyle(final Action action, final boolean value)
	{
		action.putValue("RadioStyle", Boolean.valueOf(value));
	}

	public static boolean isSelected(final Action action)
	{
		return Boolean.TRUE.equals(action.getValue("Selected"));
	}

	public static void setSelected(final Action action, final boolean value)
	{
		action.putValue("Selected", Boolean.valueOf(value));
	}

	public static Icon getSmallIcon(final Action action)
	{
		return (Icon)action.getValue(Action.SMALL_ICON);
	}

	public static void setSmallIcon(final Action action, final Icon value)
	{
		action.putValue(Action.SMALL_ICON, value);
	}

	public static String getName(final Action action)
	{
		return (String)action.getValue(Action.NAME);
	}

	public static void setName(final Action action, final String value)
	{
		action.putValue(Action.NAME, value);
	}

	public static String getShortDescription(final Action action)
	{
		return (String)action.getValue(Action.SHORT_DESCRIPTION);
	}

	public static void setShortDescription(final Action action, final String value)
	{
		action.putValue(Action.SHORT_DESCRIPTION, value);
	}

	public static String getIconText(final Action action)
	{
		return (String)action.getValue("IconText");
	}

	public static void setIconText(final Action action, final String value)
	{
		action.putValue("IconText", value);
	}

	/**
	 * Returns META_MASK when Platform2 reports macOS and ALT_MASK on every other platform.
	 */
	public static int getShortcutModifier()
	{
		return Platform2.isMacOs()
				? InputEvent.META_MASK
				: InputEvent.ALT_MASK;
	}

	/**
	 * Returns null when no id has been stored; any non-ActionId value under this key fails the
	 * cast.
	 */
	public static ActionId getId(final CommandAction action)
	{
		return (ActionId)action.getValue("ID");
	}

	public static void setId(final CommandAction action, final ActionId id)
	{
		action.putValue("ID", id);
	}

	/**
	 * Only static members, so instances are never needed.
	 */
	private ActionProperties()
	{
	}
}
