/*
 * Staging action that labels a repository location by its location name. Targets are cast to
 * ActionContext3 before being passed up.
 */
package norterex;

final class PrimaryNameFilter extends StagingAction {

	PrimaryNameFilter(ActionContext3 provider) {
		super(provider);
	}
	
	protected String describe(RepositoryLocation location) {
		return location.getLocationName();
	}

	@Override
	protected void perform(Target target) {
		super.performFor((ActionContext3)target);		
	}

	protected boolean isApplicable(Target target) {
		return super.isEnabledFor((ActionContext3)target);
	}
}
