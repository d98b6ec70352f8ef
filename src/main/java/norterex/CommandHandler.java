package norterex;

public interface CommandHandler {

	/**
	 * Runs the command for a path.
	 */
	void execute(Context ctx, Path path);

	boolean isEnabled();

}
