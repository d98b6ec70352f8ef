package norterex;

/**
 * Selects one of the modes {@link ViewMode#PRIMARY} and
 * {@link ViewMode#SECONDARY} of a {@link ModeOwner}.
 */
public final class ModeAction extends CommandAction {

  //######################################################################################################################
  // Fields
  //

  private final ModeOwner owner;
  private final ViewMode mode;

  //######################################################################################################################
  // Constructor
  //

  public static CommandAction createPrimary(ModeOwner pOwner) {
    // Creates the action for the primary view mode.
    return new ModeAction(ViewMode.PRIMARY, pOwner);
  }

  public static CommandAction createSecondary(ModeOwner pOwner) {
    return new ModeAction(ViewMode.SECONDARY, pOwner);
  }

  /**
   * Registers itself with the owner, which then calls onSelected to sync its selected state.
   */
  private ModeAction(ViewMode pMode, ModeOwner pOwner) {
    super();

    owner = (ModeOwner)Checks.notNull(pOwner);
    mode = (ViewMode)Checks.notNull(pMode);

    setSelectable(true);
    // Selectable and checked from the start. The selected state is set later by onSelected.
    setChecked(true);

    pOwner.addModeAction(this);
  }

  @Override
  public void perform() {
    owner.setMode(mode);
  }

  public void onSelected(ViewMode pCurrentMode) {
    // The mode is compared by identity against the current mode.
    setSelected(pCurrentMode == mode);
  }
}
