/*
 * Accepts a row's binder when runSecondAction returns true; the base class gets -1.
 */
package norterex;

final class RowFilter extends RowFilterBase {

    public RowFilter(ProjectState listState) {
        super(listState, -1);
    }

    @Override
    protected boolean accept(SelectionActionBinder binder) {
        return binder.runSecondAction();
    }
}
