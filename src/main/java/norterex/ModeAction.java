/*
 * Toggle action for one of the two MergePanel layouts. It switches the panel to its layout when
 * performed. It is registered as a listener on the panel, and onSelected marks it selected only
 * while the panel reports that same layout.
 */
package norterex;

/**
 * Selects one of the modes {@link PanelLayout#SIDE_BY_SIDE} and
 * {@link PanelLayout#UNIFIED} of a {@link MergePanel}.
 */
public final class ModeAction extends CommandAction {

  //######################################################################################################################
  // Fields
  //

  private final MergePanel owner;
  private final PanelLayout mode;

  //######################################################################################################################
  // Constructor
  //

  public static CommandAction createPrimary(MergePanel pOwner) {
    return new ModeAction(PanelLayout.SIDE_BY_SIDE, pOwner);
  }

  public static CommandAction createSecondary(MergePanel pOwner) {
    return new ModeAction(PanelLayout.UNIFIED, pOwner);
  }

  private ModeAction(PanelLayout pMode, MergePanel pOwner) {
    super();

    owner = Checks.notNull(pOwner);
    mode = Checks.notNull(pMode);

    setSelectable(true);
    setChecked(true);

    // Registers with the panel, so both actions made by the factories track every layout change.
    pOwner.addListener(this);
  }

  @Override
  public void perform() {
    owner.setLayout(mode);
  }

  public void onSelected(PanelLayout pCurrentMode) {
    setSelected(pCurrentMode == mode);
  }
}
