package norterex;

/**
 * Observes a range for changes.
 * 
 */
public interface RangeListener {

	/**
	 * Called with the new bounds after the range has changed.
	 */
	void rangeChanged(int low, int high);
}
