/*
 * Declares a callback for each selected NamedSetting and a separate onComplete callback.
 */
package norterex;

public interface SelectionListener2
{
	void itemSelected(NamedSetting component);

	void onComplete();
}
