package norterex;

/**
 * A selectable action that applies a setting to the view options and refreshes the tree.
 */
abstract class AbstractRefreshTask extends Action2 {
    protected final TreeController store;

    /**
     * Returns <code>true</code> if the setting is applicable to the given options.
     *
     * @param model the options
     *
     * @return <code>true</code> if the setting can be applied
     */
    protected abstract boolean isApplicable(ViewOptions model);

    /**
     * Applies the given value to the options.
     *
     * @param model   the options
     * @param factory the directory view of the context
     * @param value   the value to apply
     */
    protected abstract void applyTo(ViewOptions model, SelectableField factory, boolean value);

    protected AbstractRefreshTask(ActionContext3 context, TreeController ws) {
        super(context);
        this.store = Checks.notNull(ws);
        setEnabled(true);
        setSelectable(true);
    }

    /**
     * Returns false when the context has no root. Otherwise it re-applies the setting, using
     * whether it is applicable, and sets the selection to match.
     */
    protected final boolean executeFor(ActionContext3 context) {
        Workspace2 root = context.getContainer();
        if (root == null) {
            return false;
        }
        ViewOptions options = root.getFileFilter();

        applyTo(options, context.getFactory(), isApplicable(options));

        setSelected(isApplicable(options));
        return true;
    }

    /**
     * context.getContainer() must not be null here. The selected state is applied before the tree
     * refresh so that the refresh sees the new options.
     */
    protected final void finishFor(ActionContext3 context) {
        applyTo(context.getContainer().getFileFilter(), context.getFactory(), isSelected());

        store.refresh();
    }

    @Override
    protected void perform(Target e) {
        finishFor((ActionContext3) e);
    }

    @Override
    protected boolean isApplicable(Target e) {
        return executeFor((ActionContext3) e);
    }
}
