package norterex;

final class CompareTypePreferenceFactory
  implements ModelFactory
{
  public PersistentSettings create()
  {
    return new CompareTypePreference();
  }
}
