/*
 * Supplies an item's icon, chosen by selection and focus, and its text, either returned or
 * appended to a builder.
 */
package norterex;

import javax.swing.Icon;

public interface ItemRenderer {
	public Icon getIcon();
	public Icon getIcon(Object item, boolean isSelected, boolean hasFocus);
	public String getText(Object item);
	public String appendText(StringBuilder textBuilder, Object item);
}
