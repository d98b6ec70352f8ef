/*
 * Supplies a new TableSorting instance as the PanelSettings on each create call.
 */
package norterex;

final class DefaultModelFactory implements PanelFactoryProvider {
	public PanelSettings create() {
		return new TableSorting();
	}
}
