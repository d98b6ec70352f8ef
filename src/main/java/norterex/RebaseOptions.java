/*
 * Holds the settings for two rebase modes. forInteractive leaves keepBranch false and lets the
 * caller choose preferHead, while forAutomatic sets keepBranch and ignores preferHead. keepBranch
 * then drives nearly every answer: which choice pick returns, which index getters read, whether
 * isVisible is true, and the flag handed to the ColorScheme that createChangeSource builds from
 * the source item's colors. The four static markers serve as the primary to quaternary button
 * markers for every instance.
 */
package norterex;

public final class RebaseOptions implements ToolbarModel, ConfigResolver {
  /**
   * Shared static instances, so the button getters of every RebaseOptions return identical marker
   * objects.
   */
  public static final Marker pickMarker = new Marker("l=");
  public static final Marker squashMarker = new Marker("l~");
  public static final Marker editMarker = new Marker("l+");
  public static final Marker dropMarker = new Marker("l-");
  private final ColoredItem source;
  private final boolean keepBranch;
  private final boolean preferHead;

  public static RebaseOptions forInteractive(ColoredItem coloredItem, boolean preferHead) {
    return new RebaseOptions(coloredItem, false, preferHead);
  }

  public static RebaseOptions forAutomatic(ColoredItem coloredItem) {
    return new RebaseOptions(coloredItem, true, false);
  }

  private RebaseOptions(ColoredItem coloredItem, boolean keepBranch, boolean preferHead) {
    this.source = coloredItem;
    this.keepBranch = keepBranch;
    this.preferHead = preferHead;
  }

  public ChangeSource createChangeSource() {
    return new ColorScheme(this, source.getPrimaryColor(), source.getSecondaryColor(), source.getTertiaryColor(), source.getColor(), keepBranch);
  }

  /**
   * Accepts a row only when its self() object, cast to ModelNode, reports NodeKind.MODEL. A row
   * whose self() is not a ModelNode throws ClassCastException.
   */
  public boolean accepts(Row2 row) {
    return ((ModelNode)row.self()).getModel()==NodeKind.MODEL;
  }

  public Marker getPrimaryButton() {
    return pickMarker;
  }

  public Marker getSecondaryButton() {
    return squashMarker;
  }

  public Marker getTertiaryButton() {
    return editMarker;
  }

  public Marker getQuaternaryButton() {
    return dropMarker;
  }

  public boolean isVisible() {
    return !keepBranch;
  }

  public ThresholdConfig resolve(SidePair sidePair) {
    // Always delegates with a fixed 0.5 as the third argument.
    return LocationResolver.createLocation(sidePair, this, 0.5);
  }

  /**
   * keepBranch takes priority over preferHead. If keepBranch is true, the keep-branch choice is
   * returned. Otherwise preferHead selects the head choice when true and the branch choice when
   * false.
   */
  public Document2 pick(ChoiceSet choiceSet) {
    if(keepBranch) {
      return choiceSet.getKeepBranchChoice();
    }
    return preferHead? choiceSet.getHeadChoice(): choiceSet.getBranchChoice();
  }

  /**
   * With keepBranch, the first, second and third index getters read fourth, fifth and third.
   * Without it, they read first, second and sixth.
   */
  public int getFirstIndex(Item2 item2) {
    return keepBranch? item2.getFourth(): item2.getFirst();
  }

  public int getSecondIndex(Item2 item2) {
    return keepBranch? item2.getFifth(): item2.getSecond();
  }

  public int getThirdIndex(Item2 item2) {
    return keepBranch? item2.getThird(): item2.getSixth();
  }
}
