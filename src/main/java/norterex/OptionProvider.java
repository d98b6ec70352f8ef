/*
 * An ItemSource that also supplies a Locator through getOption, given a flag saying whether one is
 * required.
 */
package norterex;

public interface OptionProvider extends ItemSource {
	public Locator getOption(boolean required);
}
