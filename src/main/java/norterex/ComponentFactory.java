/*
 * Supplier that builds a new WindowManager2 from the shared state's update checker on each get.
 */
package norterex;

class ComponentFactory implements Supplier {

	final AppState state;

	ComponentFactory(AppState d) {
		this.state = d;
	}

	public Object get() {
		return new WindowManager2(this.state.updateChecker);
	}
}
