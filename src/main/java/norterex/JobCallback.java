package norterex;

/**
 * Gets each result, then one finish call.
 */
abstract interface JobCallback
{
  public abstract void onResult(JobResult result);

  public abstract void onFinish();
}
