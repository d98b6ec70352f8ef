/*
 * Supplies a new MergeSettings2 as the panel settings visitor on each call.
 */
package norterex;

final class ProcessHandlerFactory implements PanelFactoryProvider {

    public PanelSettings createVisitor() {
        return new MergeSettings2();
    }
}
