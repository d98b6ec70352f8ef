/*
 * Edit state that also reports whether it has been dismissed.
 */
package norterex;

public interface Dismissible extends EditState {
	boolean isDismissed();
}
