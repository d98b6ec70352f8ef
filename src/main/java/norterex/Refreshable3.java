package norterex;

/**
 * Interface for components which can be refreshed.
 */
public interface Refreshable3 {

	void refresh();
}
