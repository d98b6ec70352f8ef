package norterex;

/**
 * A handler for a {@link Tag}.
 */
public interface Handler {
	/**
	 * Handles the tag.
	 *
	 * @param tag the tag to handle
	 */
	void handle(Tag tag);
}
