/*
 * A PanelFactoryProvider that returns a new PopupMenuSettings bound to its ProjectMenu on each
 * create() call.
 */
package norterex;

final class OwnerBoundFactory implements PanelFactoryProvider {

	final ProjectMenu owner;

	OwnerBoundFactory(ProjectMenu parent) {
		owner = parent;
	}

	public PanelSettings create() {
		return new PopupMenuSettings(owner);
	}

}
