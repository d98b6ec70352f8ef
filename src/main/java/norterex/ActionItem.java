/*
 * Abstract base that holds a fixed RepositoryLocation, exposed through getJob, and leaves
 * isAvailable to subclasses.
 */
package norterex;

/**
 * Base class for operation action implementations.
 */
public abstract class ActionItem {

  private final RepositoryLocation job;


  public ActionItem(final RepositoryLocation job) {
    this.job = job;
  }


  public final RepositoryLocation getJob() {
    return this.job;
  }


  public abstract boolean isAvailable();

}
