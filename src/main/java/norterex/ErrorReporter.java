/*
 * Reports a message with its cause at error or warning level.
 */
package norterex;

public interface ErrorReporter {

	void error(String message, Throwable cause);

	void warn(String message, Throwable cause);

}
