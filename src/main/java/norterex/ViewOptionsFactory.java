/*
 * Factory whose create returns a new DateConverter as the PanelSettings instance.
 */
package norterex;

final class ViewOptionsFactory implements PanelFactoryProvider {

    public PanelSettings create() {
        return new DateConverter();
    }
}
