package norterex;

final class PathSettingsFactory
  implements ModelFactory
{
  public PersistentSettings create()
  {
    return new PathSettings();
  }
}
