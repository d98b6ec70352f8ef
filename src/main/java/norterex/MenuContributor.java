/*
 * Settings that can add menus to a ContextBinding. DEFAULT is one shared PlaceholderImpl instance.
 */
package norterex;

interface MenuContributor
		extends PanelSettings
{
	MenuContributor DEFAULT = new PlaceholderImpl();

	void contributeTo(ContextBinding pContext);
}
