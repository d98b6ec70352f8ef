package norterex;

/**
 * Provides a primary and a secondary panel.
 */
public interface TwoActionSource {
	TablePanel getPrimary();

	TablePanel getSecondary();
}
