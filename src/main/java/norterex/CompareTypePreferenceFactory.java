/*
 * Supplies a new CompareTypePreference each time panel settings are requested.
 */
package norterex;

final class CompareTypePreferenceFactory
  implements PanelFactoryProvider
{
  public PanelSettings create()
  {
    return new CompareTypePreference();
  }
}
