package norterex;

final class CredentialsFactory implements PanelFactoryProvider {
  /**
   * Returns a new Credentials on every call, so no instance is shared.
   */
  public PanelSettings create() {
    return new Credentials();
  }
}
