/*
 * Staging action that labels a repository location by the string form of its file. Targets are
 * cast to ActionContext3 before being passed up.
 */
package norterex;

final class TypeNameFilter extends StagingAction {

	TypeNameFilter(ActionContext3 provider) {
		super(provider);
	}
	
	protected String describe(RepositoryLocation location) {
		return location.getFile().toString();
	}

	@Override
	protected void perform(Target target) {
		super.performFor((ActionContext3)target);		
	}

	protected boolean isApplicable(Target target) {
		return super.isEnabledFor((ActionContext3)target);
	}
}
