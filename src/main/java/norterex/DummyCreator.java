/*
 * A PanelFactoryProvider whose create() always fails with a MissingKeyException instead of
 * returning settings.
 */
package norterex;

class DummyCreator implements PanelFactoryProvider {

	public PanelSettings create() throws MissingKeyException {
		throw new MissingKeyException("Dummy creator");
	}

}
