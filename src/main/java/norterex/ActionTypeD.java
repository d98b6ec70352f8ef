/*
 * A Level whose log call sends the message to the logger's warn method.
 */
package norterex;

final class ActionTypeD extends Level {

	ActionTypeD(final String name) {
		super(name);
	}

	@Override
	public void log(final TraceLogger logger, final Object message) {
		logger.warn(message);
	}

}
