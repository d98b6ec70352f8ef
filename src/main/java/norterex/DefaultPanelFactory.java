/*
 * Supplies a new DefaultPanel as the panel settings on each create call.
 */
package norterex;

final class DefaultPanelFactory implements PanelFactoryProvider {

	@Override
	public PanelSettings create() {
		return new DefaultPanel();
	}
}
