/*
 * Refreshable3 whose refresh repaints the owning Context3.
 */
package norterex;

class RepaintTask implements Refreshable3 {

	final Context3 owner;

	RepaintTask(Context3 owner) {
		this.owner = owner;
	}

	public void refresh() {
		owner.repaint();
	}

}
