package norterex;

final class DefaultModelFactory implements PanelFactoryProvider {
	/**
	 * Each call returns a new TableSorting.
	 */
	public PanelSettings createModel() {
		return new TableSorting();
	}
}
