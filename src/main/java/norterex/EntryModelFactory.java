/*
 * Provider whose create call returns a new KeyStrokeMappingConfig each time.
 */
package norterex;

final class EntryModelFactory implements PanelFactoryProvider {

    public PanelSettings create() {
        return new KeyStrokeMappingConfig();
    }

}
