/*
 * Maps a pair of TextLine values to a Prioritized result through its single method.
 */
package norterex;

public interface PairMapper {

	public Prioritized map(TextLine idfLine, TextLine idfKey);

}
