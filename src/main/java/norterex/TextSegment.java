/*
 * Subclass of Swing's Segment that adds no members and can be used wherever a Segment is expected.
 */
package norterex;

import javax.swing.text.Segment;

class TextSegment extends Segment
{
}
