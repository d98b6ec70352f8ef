/*
 * Supplies a new AltPanel as the panel settings on each create call.
 */
package norterex;

final class AltPanelFactory implements PanelFactoryProvider {

	@Override
	public PanelSettings create() {
		return new AltPanel();
	}

}
