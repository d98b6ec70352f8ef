/*
 * Reports a component's enabled, visible, selected, read-only and expanded state.
 */
package norterex;

public interface StatusFlags {
	boolean isEnabled();
	boolean isVisible();
	boolean isSelected();
	boolean isReadOnly();
	boolean isExpanded();
}
