package norterex;

/**
 * Asked once more before a document window closes, for example whether the merged file shall be
 * staged now.
 */
public interface CloseHandler {

	/**
	 * Returns false to keep the window open. With suppressionEnabled set, nothing is asked and
	 * true is returned.
	 */
	boolean confirm(boolean suppressionEnabled, ParentWindow parentWindow);
}
