package norterex;

/**
 * A condition asked each time a choice depends on it.
 */
public interface Condition3 {

	/**
	 * Holds in every case.
	 */
	Condition3 DEFAULT = new AlwaysAccepting();

	boolean holds();
}
