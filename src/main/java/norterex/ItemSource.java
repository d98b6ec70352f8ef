/*
 * Exposes an implementor's items to callers through a Locator.
 */
package norterex;

public interface ItemSource {

	Locator getItems();

}
