/*
 * Creates a new Preferences object as the panel settings on each call.
 */
package norterex;

final class ProjectsConverter implements PanelFactoryProvider {
	public PanelSettings create() {
		return new Preferences();
	}
}
