/*
 * Accepts a row exactly when the binder's runFirstAction call returns true.
 */
package norterex;

final class ActiveFilter extends RowFilterBase {

	public ActiveFilter(ProjectState projectState) {
		super(projectState, 1);
	}

	@Override
	protected boolean accept(SelectionActionBinder ac) {
		return ac.runFirstAction();
	}

}
