/*
 * Resolver that wraps each DialogContent in a new FactoryPanel tied to the host registry.
 */
package norterex;

final class SessionFactory implements Resolver {
  final SubframeRegistry host;

  SessionFactory(SubframeRegistry host) {
    this.host = host;
  }

  public AppFrame resolve(DialogContent session) {
    return new FactoryPanel(session, host);
  }
}
