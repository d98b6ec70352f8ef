package norterex;

/**
 * Gets each result, then one finish call.
 */
abstract interface JobCallback
{
  public abstract void onResult(StateChange result);

  public abstract void onFinish();
}
