package norterex;

/**
 * GitStatusHandler is enabled if the context has a selected local node and then passes the
 * context to {@link OptionsPanel}.
 */
public final class GitStatusHandler extends Action2 {

	private final WindowBounds action;

    private final TablePanel handler;

	/**
	 * Creates a GitStatusHandler and registers it at the supplied {@link ActionContext3}.
	 */
	public GitStatusHandler(ActionContext3 context, WindowBounds action, TablePanel handler) {
		super(context);
        this.action = Checks.notNull(action);
        this.handler = Checks.notNull(handler);
		// Registers for repository changes so applicability is re-evaluated.
		context.addAndFire(this);
	}

    protected boolean isApplicable(ActionContext3 context) {
		return context.getSelectedLocalNode() != null;
	}

	protected void handle(ActionContext3 context) {
        OptionsPanel.create(context, action, handler);
	}

    @Override
    protected void perform(Target target) {
        // The generic overrides cast to ActionContext3, so targets of any other type fail with
        // ClassCastException.
        handle((ActionContext3) target);
    }

    @Override
    protected boolean isApplicable(Target context) {
        return isApplicable((ActionContext3) context);
    }
}
