package norterex;

/**
 * Base of the filters that decide on a project's navigation binders: a subclass accepts a binder
 * by running one of its actions and reporting whether it succeeded. The mode tells the filters
 * apart (RowFilter uses -1, ActiveFilter 1).
 */
abstract class RowFilterBase {

    /**
     * The project state the filter belongs to.
     */
    protected final ProjectState state;

    protected final int mode;

    protected RowFilterBase(ProjectState state, int mode) {
        this.state = Checks.notNull(state);
        this.mode = mode;
    }

    protected abstract boolean accept(SelectionActionBinder binder);
}
