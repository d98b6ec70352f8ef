/*
 * Map key pairing an integer with a Color; equality and hash code depend on the integer alone, so
 * keys with equal integers but different colours are equal.
 */
package norterex;

import java.awt.Color;

final class ColorKey {

	private final int key;
	private final Color color;

	public ColorKey(final int key, final Color color) {
		this.key = key;
		this.color = color;
	}

	@Override
	public boolean equals(final Object other) {
		if (other == null || other.getClass() != ColorKey.class) {
			return false;
		}
		return ((ColorKey) other).key == this.key;
	}

	@Override
	public int hashCode() {
		return this.key;
	}

	public Color getColor() {
		return this.color;
	}
}
