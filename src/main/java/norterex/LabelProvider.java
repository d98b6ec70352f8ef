/*
 * Adds a per-item label to what an ItemRenderer supplies.
 */
package norterex;

public interface LabelProvider extends ItemRenderer {
	public String getLabel(Object item);
}
