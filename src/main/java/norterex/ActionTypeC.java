/*
 * A Level whose log call sends the message to the logger's info method.
 */
package norterex;

final class ActionTypeC extends Level {

	ActionTypeC(final String name) {
		super(name);
	}

	@Override
	public void log(final TraceLogger logger, final Object message) {
		logger.info(message);
	}

}
