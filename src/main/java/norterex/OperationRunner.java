/*
 * Contract for running an operation on a named end point, either with outdated-acceptance and
 * force flags or with an extra value sink; both may throw ProgramException.
 */
package norterex;

import java.util.List;

public interface OperationRunner {

    void runOperation(Named endPoint, boolean outdatedAccepted,
            boolean force, List argumentValues, MessageSink forwarder)
            throws ProgramException;

    void runOperationOn(Named endPoint, List argumentValues, boolean force,
            MessageSink forwarder, ValueSink valueSink)
            throws ProgramException;

}
