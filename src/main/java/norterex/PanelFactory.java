package norterex;

/**
 * Finds the difference next to a line of a comparison and says where to show it.
 */
public interface PanelFactory {

	/**
	 * The next difference after the line, or null when there is none.
	 */
	ThresholdConfig createLeft(TextLine line, Index index, ConfigResolver resolver);

	/**
	 * The previous difference before the line, or null when there is none.
	 */
	ThresholdConfig createRight(TextLine line, Index index, ConfigResolver resolver);
}
