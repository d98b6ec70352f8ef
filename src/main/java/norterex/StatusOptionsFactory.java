package norterex;

final class StatusOptionsFactory
  implements ModelFactory
{
  public PersistentSettings create()
  {
    return new StatusOptions();
  }
}
