/*
 * Scroll bar property listener that handles the JScrollBar.isFreeStanding property itself and
 * passes every other property to the standard BasicScrollBarUI handler. It keeps the owner's
 * roundedEnds flag in step with that property and changes the owner's scrollBarWidth by 2 when the
 * flag flips.
 */
package norterex;

import java.beans.PropertyChangeEvent;

import javax.swing.plaf.basic.BasicScrollBarUI;

final class FreeStandingHandler extends BasicScrollBarUI.PropertyChangeHandler
{
	final ThemedScrollBarUI owner;

	FreeStandingHandler(ThemedScrollBarUI owner)
	{
		// owner.super() is required because PropertyChangeHandler is an inner class and must be
		// bound to a BasicScrollBarUI instance.
		owner.super();
		this.owner = owner;
	}

	@Override
	public void propertyChange(PropertyChangeEvent e)
	{
		if (e.getPropertyName().equals("JScrollBar.isFreeStanding"))
			onFreeStandingChanged(e.getNewValue());
		else
			super.propertyChange(e);
	}

	public void onFreeStandingChanged(Object newValue)
	{
		if (newValue != null)
		{
			boolean newRoundedEnds = (Boolean)newValue;
			// Width changes only on a real transition, so repeated events with the same value
			// don't accumulate.
			boolean decreaseInset = !newRoundedEnds && owner.roundedEnds;
			boolean increaseInset = newRoundedEnds && !owner.roundedEnds;
			owner.roundedEnds = newRoundedEnds;

			if (decreaseInset)
				decreaseInset();
			else if (increaseInset)
				increaseInset();
		}
		else if (!owner.roundedEnds)
		{
			// A null value counts as true: if rounded ends were off, they are switched on and the
			// width grows by 2.
			owner.roundedEnds = true;
			increaseInset();
		}
	}

	protected void decreaseInset()
	{
		owner.scrollBarWidth -= 2;
	}

	protected void increaseInset()
	{
		owner.scrollBarWidth += 2;
	}
}
