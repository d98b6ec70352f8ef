package norterex;

final class RepoComponentsFactory
  implements ModelFactory
{
  public PersistentSettings create()
  {
    return new RepoComponents();
  }
}
