package norterex;

/**
 * Supplies a text for display.
 */
public interface TextProvider {
	String getText();
}
