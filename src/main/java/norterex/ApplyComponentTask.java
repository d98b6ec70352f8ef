/*
 * Runnable that calls cancel on its LazyPanel owner, then shows the component through the owner's
 * cards unless it is null.
 */
package norterex;

import javax.swing.JComponent;

/**
 * Simply displays the prepared component.
 * 
 * @see LazyPanel
 */
class ApplyComponentTask implements Runnable
{
	final JComponent component;
	final LazyPanel owner;

	ApplyComponentTask(LazyPanel owner, JComponent panel)
	{
		this.owner = owner;
		this.component = panel;
    }

    public void run()
    {
	    owner.cancel();

	    if (component != null) {
		    owner.cards.show(component);
	    }
    }
}
