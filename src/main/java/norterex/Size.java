/*
 * Mutable width and height pair, both zero until setSize assigns them together.
 */
package norterex;

final class Size
{
	private int width;
	private int height;

	final int getWidth()
	{
		return width;
	}

	final int getHeight()
	{
		return height;
	}

	final void setSize(int width, int height)
	{
		this.width = width;
		this.height = height;
	}
}
