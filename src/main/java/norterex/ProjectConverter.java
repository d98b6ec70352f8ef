/*
 * Creates a new Workspace2 as the panel settings on each call.
 */
package norterex;

final class ProjectConverter implements PanelFactoryProvider {
	public PanelSettings create() {
		return new Workspace2();
	}
}
