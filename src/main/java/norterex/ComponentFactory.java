/*
 * Each create call makes a new WindowManager2 for the frame held in the shared AppState.
 */
package norterex;

class ComponentFactory implements WindowManagerFactory {

	final AppState state;

	ComponentFactory(AppState d) {
		this.state = d;
	}

	public WindowManager2 create() {
		return new WindowManager2(this.state.frame);
	}
}
