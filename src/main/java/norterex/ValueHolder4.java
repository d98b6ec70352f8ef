/*
 * Mutable holder for a single HierarchyNode, which stays null until it is set.
 */
package norterex;

public final class ValueHolder4 {

	private HierarchyNode value;
	
	public HierarchyNode getValue() {
		return value;
	}
	
	public void setValue(HierarchyNode value) {
		this.value = value;
	}
	
}
