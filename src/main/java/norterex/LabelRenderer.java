/*
 * Sorts ProjectHolder elements by project name; getSortKey casts the element and reads the name
 * through getText.
 */
package norterex;

class LabelRenderer
	extends KeyComparator3 {
	final SortedProjects owner;

	LabelRenderer(SortedProjects pOwner) {
		owner = pOwner;
	}

	protected String getText(ProjectHolder pProject) {
		return pProject.getProjectName();
	}

	@Override
	protected String getSortKey(Object pElement) {
		return getText( (ProjectHolder)pElement );
	}
}
