/*
 * Creates a new DateTimeFormats settings panel on each call.
 */
package norterex;

final class DateTimeFormatsProvider implements PanelFactoryProvider {
  public PanelSettings create() {
    return new DateTimeFormats();
  }
}
