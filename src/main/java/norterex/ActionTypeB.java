/*
 * A Level whose log call sends the message to the logger's debug method.
 */
package norterex;

final class ActionTypeB extends Level {

	ActionTypeB(final String name) {
		super(name);
	}

	@Override
	public void log(final TraceLogger logger, final Object message) {
		logger.debug(message);
	}

}
