/*
 * Declares a command that runs against a FileResolver2 and a UnixPath and reports whether it is
 * enabled.
 */
package norterex;

public interface CommandHandler {

	void execute(FileResolver2 ctx, UnixPath path);

	boolean isEnabled();

}
