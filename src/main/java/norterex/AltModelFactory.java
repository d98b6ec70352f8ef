/*
 * Supplies a new ColumnWidth instance as the PanelSettings on each create call.
 */
package norterex;

final class AltModelFactory implements PanelFactoryProvider {
	public PanelSettings create() {
		return new ColumnWidth();
	}
}
