/*
 * RemoteRepositoryService that sends each call to a primary service and repeats the same call,
 * with the same arguments, on a fallback service when the primary throws FeatureException.
 * Exceptions thrown by the fallback, and any other exception from the primary, reach the caller
 * unchanged. Every method reaches both services through getPrimary and getFallback, so a subclass
 * overriding those getters changes the routing of all four operations.
 */
package norterex;

import java.util.List;

public class FallbackDelegate implements RemoteRepositoryService {

  private final RemoteRepositoryService primary;
  private final RemoteRepositoryService fallback;

  public FallbackDelegate(RemoteRepositoryService primary, RemoteRepositoryService fallback) {
    this.primary = primary;
    this.fallback = fallback;
  }

  /**
   * The fallback's result is returned only when the primary threw FeatureException; a normal
   * primary result is returned as is.
   */
  public List listEntries() throws ProgramException {
    try {
      return getPrimary().listEntries();
    } catch (FeatureException ex) {
      return getFallback().listEntries();
    }
  }

  public void updateLabel(boolean create, String title, MessageSink sink) throws ProgramException {
    try {
      getPrimary().updateLabel(create, title, sink);
    } catch (FeatureException ex) {
      getFallback().updateLabel(create, title, sink);
    }
  }

  public void commitChange(ObjectIdKey revision, boolean allow, boolean reset, MessageSink sink) throws ProgramException {
    try {
      getPrimary().commitChange(revision, allow, reset, sink);
    } catch (FeatureException ex) {
      getFallback().commitChange(revision, allow, reset, sink);
    }
  }

  public void removeItem(ObjectIdKey id, MessageSink message) throws ProgramException {
    try {
      getPrimary().removeItem(id, message);
    } catch (FeatureException ex) {
      getFallback().removeItem(id, message);
    }
  }

  public RemoteRepositoryService getPrimary() {
    return primary;
  }

  public RemoteRepositoryService getFallback() {
    return fallback;
  }
}
