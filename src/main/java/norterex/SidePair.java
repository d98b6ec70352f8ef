package norterex;

/**
 * Two line entries, the one from the left column and the one
 * from the right column of the diff.
 *
 * @see #getLeft()
 */
public interface SidePair {

	/**
	 * Returns the {@link TextLine} from the left column of the diff.
	 * @return The left textLine
	 * @see #getRight()
	 */
	TextLine getLeft();

	/**
	 * Returns the {@link TextLine} from the right column of the diff.
	 * @return The right textLine
	 * @see #getLeft()
	 */
	TextLine getRight();

}
