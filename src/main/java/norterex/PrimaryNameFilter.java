/*
 * A name filter action that matches on each location's getLocationName(), casting targets to
 * ActionContext3 before delegating to the base class.
 */
package norterex;

final class PrimaryNameFilter extends NameFilterAction {

	PrimaryNameFilter(ActionContext3 provider) {
		super(provider);
	}
	
	protected String nameOf(RepositoryLocation location) {
		return location.getLocationName();
	}

	@Override
	protected void perform(Target target) {
		super.performOn((ActionContext3)target);		
	}

	protected boolean isApplicable(Target target) {
		return super.isEnabledFor((ActionContext3)target);
	}
}
