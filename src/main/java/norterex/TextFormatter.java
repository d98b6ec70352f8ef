/*
 * Formats panel settings in a default, a short and a long form; the short and long forms can
 * throw.
 */
package norterex;

public interface TextFormatter {
	
	String format(PanelSettings c);
	
	String formatShort(PanelSettings c) throws MessageException;
	
	String formatLong(PanelSettings c) throws ToolException;

}
