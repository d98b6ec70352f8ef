package norterex;

class LabelRenderer
	extends LabelProvider {
	final SortedProjects owner;

	LabelRenderer(SortedProjects pOwner) {
		owner = pOwner;
	}

	/**
	 * Shows the project name.
	 */
	protected String getText(ProjectHolder pProject) {
		return pProject.getProjectName();
	}

	@Override
	protected String getText(Object pElement) {
		// Expects a ProjectHolder.
		return getText( (ProjectHolder)pElement );
	}
}
