/*
 * Combines two OperationRunners into one: each call goes to primary, and only a FeatureException
 * from it sends the identical call to fallback. Any exception from fallback, FeatureException
 * included, reaches the caller.
 */
package norterex;

import java.util.List;

/**
 * Runs each operation on primary, and repeats the same call with the same arguments on fallback
 * when primary throws FeatureException; other errors pass through.
 */
public class FallbackStatusReader implements OperationRunner {

  private final OperationRunner primary;
  private final OperationRunner fallback;

  public FallbackStatusReader(OperationRunner primary, OperationRunner fallback) {
    this.primary = primary;
    this.fallback = fallback;
  }

  public void runOperation(Named endPoint, boolean outdatedAccepted, boolean force, List argumentValues,
                           MessageSink forwarder) throws ProgramException {
    try {
      // The forwarder is shared, so messages primary sent before throwing stay, and fallback's
      // messages follow them.
      getPrimary().runOperation(endPoint, outdatedAccepted, force, argumentValues, forwarder);
    } catch (FeatureException e) {
      getFallback().runOperation(endPoint, outdatedAccepted, force, argumentValues, forwarder);
    }
  }

  public void runOperationOn(Named endPoint, List argumentValues, boolean force, MessageSink forwarder,
                             ValueSink valueSink) throws ProgramException {
    try {
      // Same rule; values primary gave to valueSink before failing are kept as well.
      getPrimary().runOperationOn(endPoint, argumentValues, force, forwarder, valueSink);
    } catch (FeatureException e) {
      getFallback().runOperationOn(endPoint, argumentValues, force, forwarder, valueSink);
    }
  }

  public OperationRunner getPrimary() {
    return primary;
  }

  public OperationRunner getFallback() {
    return fallback;
  }
}
