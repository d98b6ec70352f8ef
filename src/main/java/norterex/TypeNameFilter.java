/*
 * A name filter action that matches on the string form of each location's file, casting targets to
 * ActionContext3 before delegating to the base class.
 */
package norterex;

final class TypeNameFilter extends NameFilterAction {

	TypeNameFilter(ActionContext3 provider) {
		super(provider);
	}
	
	protected String nameOf(RepositoryLocation location) {
		return location.getFile().toString();
	}

	@Override
	protected void perform(Target target) {
		super.performOn((ActionContext3)target);		
	}

	protected boolean isApplicable(Target target) {
		return super.isEnabledFor((ActionContext3)target);
	}
}
