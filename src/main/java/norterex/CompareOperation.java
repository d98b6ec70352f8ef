/*
 * Fixed public compare entry point that forwards both objects and the descending flag to
 * compareValues.
 */
package norterex;

public abstract class CompareOperation extends NoIconRenderer {

	protected CompareOperation(String caption) {
		super(caption);
	}

	public final int compare(Object object1, Object object2, boolean descending) {
		return compareValues(object1, object2, descending);
	}
}
