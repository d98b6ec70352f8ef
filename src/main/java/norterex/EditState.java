/*
 * Read-only view of an editor's state: modified, valid, empty, and its current selection.
 */
package norterex;

public interface EditState {
	
	boolean isModified();

	boolean isValid();

	NameStyle getSelection();
	
	boolean isEmpty();
}
