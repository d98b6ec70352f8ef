package norterex;

final class EditorSettingsFactory
  implements ModelFactory
{
  public PersistentSettings create()
  {
    return EditorSettings.create();
  }
}
