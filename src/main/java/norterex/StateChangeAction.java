package norterex;

/**
 * Action that causes a change in view state.
 * 
 *
 */
public final class StateChangeAction extends CommandAction {

	private final ViewState state;
    private final ParentWindow context;

	/**
	 * Name and description come from fixed texts, the same for every state.
	 */
	public static CommandAction create(ViewState state, ParentWindow context) {
        StateChangeAction result = new StateChangeAction(state, context);
        
        result.setName(ActionTexts.getName());
        result.setDescription(ActionTexts.getDescription());
        
        return result;
    }

    public static void apply(ParentWindow context, ViewState state) {
        // Passes true where perform passes false.
        AppContext.open(context, state, true);
    }

    /**
     * Creates an action that applies the indicated view state to the
     * indicated window.
     *
     * @param state  The view state to apply.
     * @param context  The window the view state is applied to.
     */
    public StateChangeAction(ViewState state, ParentWindow context) {

		this.state = (ViewState)Checks.notNull(state);
        this.context = (ParentWindow)Checks.notNull(context);
    }

    public void perform() {
        AppContext.open(context, state, false);
    }
}
