/*
 * Sends info and error messages to the RepositoryCleanupTask logger at the same levels.
 */
package norterex;

final class ConsoleLogger2 implements MessageSink {
    public void info(String message) {
        RepositoryCleanupTask.LOGGER.info(message);
    }

    public void error(String message) {
        RepositoryCleanupTask.LOGGER.error(message);
    }
}
