package norterex;

/**
 * Forwards mode changes of a {@link StateSource} to a {@link RefSelector}.
 *
 */
class StateListener implements StatusListener2 {
	/** The associated ref selector. */
	final RefSelector view;

	/** The mode source. */
	final ChoiceCombo stateSource;

	/**
	 * Constructs the state listener.
	 *
	 * @param view the associated ref selector
	 * @param stateSource the mode source
	 */
	StateListener(RefSelector view, ChoiceCombo stateSource) {
		this.view = view;
		this.stateSource = stateSource;
	}

	public void changed(ConfigurablePanel panel) {
		// The mode is cast to RefMode; other mode types fail here.
		Choice mode = stateSource.getMode();

		// First flag selects branches, second tags; both modes set both flags.
		view.setVisibility(
			mode == RefSelector.tagsAndBranches || mode == RefSelector.branchesOnly,
			mode == RefSelector.tagsAndBranches || mode == RefSelector.tagsOnly);
	}
}
