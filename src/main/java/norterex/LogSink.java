/*
 * Message sink for PingRepositoryCommand that drops info messages and writes errors to the
 * PING_KEY debug log.
 */
package norterex;

class LogSink implements MessageSink {
	final PingRepositoryCommand command;

	LogSink(PingRepositoryCommand c) {
		command = c;
	}

	public void info(String message) {
		// Ignore informational messages
	}

	public void error(String message) {
		PingRepositoryCommand.PING_KEY.debug("error: " + message);
	}
}
