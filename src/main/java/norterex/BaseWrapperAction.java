/*
 * Abstract base that only forwards its selection tracker to ContextAction; subclasses supply the
 * behavior.
 */
package norterex;

public abstract class BaseWrapperAction extends ContextAction {

	protected BaseWrapperAction(TableSelectionTracker group) {
		super(group);
	}

}
