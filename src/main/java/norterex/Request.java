package norterex;

/**
 * Receives progress updates during task execution.
 */
public interface Request extends StringCallback
{
  /**
   * Sets the progress information.
   *
   * @param progress The current position of the progress information.
   */
  public void setProgress( double progress );
}
