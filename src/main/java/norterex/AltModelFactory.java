package norterex;

final class AltModelFactory implements PanelFactoryProvider {
	/**
	 * Each call returns a new ColumnWidth.
	 */
	public PanelSettings createModel() {
		return new ColumnWidth();
	}
}
