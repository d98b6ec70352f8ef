/*
 * Tests whether a row applies, and builds a threshold config for a side pair.
 */
package norterex;

public interface ConfigResolver extends Item2 {

	public boolean accepts(Row2 row);

	public ThresholdConfig resolve(SidePair row);

}
