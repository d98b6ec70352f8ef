package norterex;

/**
 * The text of one side of a comparison, read line by line.
 */
public interface TextLines {

	/**
	 * Returns the text of the line at the given index, counted from 0.
	 */
	String getLine(int index);
}
