package norterex;

/**
 * Action that causes a change in view state.
 * 
 *
 */
public final class StateChangeAction extends CommandAction {

	private final ProjectContext state;
    private final ParentWindow context;

	/**
	 * Name and description come from fixed texts, the same for every state.
	 */
	public static CommandAction create(ProjectContext state, ParentWindow context) {
        StateChangeAction result = new StateChangeAction(state, context);
        
        result.setName(ActionTexts.getName());
        result.setDescription(ActionTexts.getDescription());
        
        return result;
    }

    public static void apply(ParentWindow context, ProjectContext state) {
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
    public StateChangeAction(ProjectContext state, ParentWindow context) {

		this.state = Checks.notNull(state);
        this.context = Checks.notNull(context);
    }

    public void perform() {
        AppContext.open(context, state, false);
    }
}
