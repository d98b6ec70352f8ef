package norterex;

final class SecondaryNameFilter extends StagingAction {

	SecondaryNameFilter(ActionContext3 provider) {
		super(provider);
	}

	/**
	 * Filters by display name.
	 */
	protected String describe(RepositoryLocation location) {
		return location.getDisplayName();
	}

	@Override
	protected void perform(Target target) {
		super.performFor((ActionContext3)target);		
	}

	protected boolean isApplicable(Target target) {
		return super.isEnabledFor((ActionContext3)target);
	}
}
