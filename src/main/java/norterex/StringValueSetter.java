/*
 * Logging level whose log always writes the message through the logger's error method.
 */
package norterex;

final class StringValueSetter extends Level{

	StringValueSetter(String string) {
		super(string);
	}

	@Override
	public void log(TraceLogger logger, Object string) {
		logger.error(string);
	}

}
