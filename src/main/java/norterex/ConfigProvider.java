/*
 * Supplies FolderNode.createEmptyRoot() as the panel settings for each create call.
 */
package norterex;

final class ConfigProvider implements PanelFactoryProvider {

	public PanelSettings create() {
		return FolderNode.createEmptyRoot();
	}
}
