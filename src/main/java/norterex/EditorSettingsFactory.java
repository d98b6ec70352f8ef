/*
 * Supplies panel settings built by EditorSettings.create on each request.
 */
package norterex;

final class EditorSettingsFactory
  implements PanelFactoryProvider
{
  public PanelSettings create()
  {
    return EditorSettings.create();
  }
}
