package norterex;

import java.awt.Color;

/**
 * Component that provides the text and background colors for one icon based on the selection status.
 */
public interface ColorScheme4 {
	/**
	 * Colors for the graph line from the icon to a child.
	 */
	Color getLineColor(CommitGraphIcon pIcon, CommitGraphIcon pChild, boolean pSelected, boolean pFocused);

	Color getStyleColor(CommitGraphIcon pIcon, GitRef pRef, boolean pSelected);

	/**
	 * Default color depends only on the selection.
	 */
	Color getDefaultColor(CommitGraphIcon pIcon, boolean pSelected);

	Color getTextColor(CommitGraphIcon pIcon, boolean pSelected, boolean pFocused);

	/**
	 * Background reacts to selection and focus.
	 */
	Color getBackgroundColor(CommitGraphIcon pIcon, boolean pSelected, boolean pFocused);
}
