/*
 * Receives changed bounds as four integers: pos, position, width and height.
 */
package norterex;

public interface BoundsListener {
	void boundsChanged(int pos, int position, int width, int height);
}
