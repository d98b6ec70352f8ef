/*
 * Builds a new AcceleratorSettings for the stored ProjectMenu on every create call.
 */
package norterex;

final class Provider implements PanelFactoryProvider {
	final ProjectMenu projectMenu;
	
	Provider(ProjectMenu projectMenu) {
		this.projectMenu = projectMenu;
	}

	@Override
	public PanelSettings create() {
		return new AcceleratorSettings(projectMenu);
	}
}
