package norterex;

/**
 * An action whose enabled state depends on a state it watches; it re-evaluates that state when
 * told.
 */
interface ApplyAction {
	void updateEnabled();
}
