/*
 * A Level whose log call sends the message to the logger's trace method.
 */
package norterex;

final class ActionTypeA extends Level {

	ActionTypeA(final String name) {
		super(name);
	}

	@Override
	public void log(final TraceLogger logger, final Object message) {
		logger.trace(message);
	}

}
