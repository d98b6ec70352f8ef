package norterex;

final class RepackSettingsFactory
  implements ModelFactory
{
  public PersistentSettings create()
  {
    return new RepackSettings();
  }
}
