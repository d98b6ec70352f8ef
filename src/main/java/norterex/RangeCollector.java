package norterex;

/**
 * Collects the line ranges a scan finds, and acts on them once the scan is over.
 */
public interface RangeCollector {

	/**
	 * Drops the ranges of the previous scan.
	 */
	void clear();

	void add(SidePair range);

	/**
	 * Acts on the collected ranges; called on the event thread after the scan has finished.
	 */
	void execute();
}
