/*
 * A condition whose holds() returns true on every call and keeps no state.
 */
package norterex;

final class AlwaysAccepting implements Condition3 {
	
	public boolean holds() {
		return true;
	}
}
