package norterex;

/**
 * This interface observes a menu for position changes.
 * 
 */
public interface PositionListener {

	/**
	 * Called whenever the menu changed its position.
	 */
	void positionChanged(MenuBuilder2 menu, int x, int y);
}
