/*
 * Holds a rectangle as four int edges. set checks that no edge is negative, left does not exceed
 * right and top does not exceed bottom before storing them, while clear resets all four to zero.
 */
package norterex;

class Bounds
{
	private int left;
	private int top;
	private int right;
	private int bottom;

	public int getLeft() {
		return left;
	}

	public int getTop() {
		return top;
	}

	public int getRight() {
		return right;
	}

	public int getBottom() {
		return bottom;
	}

	public void clear() {
		this.left = 0;
		this.top = 0;
		this.right = 0;
		this.bottom = 0;
	}

	public void set(int left, int top, int right, int bottom) {
		Assertions.checkTrue(0 <= left && left <= right);
		Assertions.checkTrue(0 <= top && top <= bottom);
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}
}
