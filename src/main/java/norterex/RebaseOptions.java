/*
 * Bundles the colors, marker texts and choice rules for one of two modes, built only through
 * forInteractive (keepBranch false, preferHead as given) or forAutomatic (keepBranch true,
 * preferHead false). The keepBranch flag goes into the ColorScheme that get builds. It also hides
 * the toolbar through isVisible and switches pick and the three index methods to other fields.
 * preferHead matters only to pick when keepBranch is false, and the button getters return the
 * shared marker constants unchanged.
 */
package norterex;

public final class RebaseOptions implements ToolbarModel, ConfigResolver {
  public static final TextValue pickMarker = new TextValue("l=");
  public static final TextValue squashMarker = new TextValue("l~");
  public static final TextValue editMarker = new TextValue("l+");
  public static final TextValue dropMarker = new TextValue("l-");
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

  public ChangeSource get() {
    return new ColorScheme(this, source.getAddedBackground(), source.getRemovedBackground(), source.getModifiedBackground(), source.getColor(), keepBranch);
  }

  /**
   * Casts the row's self() result to ModelNode, so any other row type fails with
   * ClassCastException; only rows whose model is ChangeKind.NONE are accepted.
   */
  public boolean accepts(Row2 row) {
    return ((ModelNode)row.self()).getModel()==ChangeKind.NONE;
  }

  public TextValue getPrimaryButton() {
    return pickMarker;
  }

  public TextValue getSecondaryButton() {
    return squashMarker;
  }

  public TextValue getTertiaryButton() {
    return editMarker;
  }

  public TextValue getQuaternaryButton() {
    return dropMarker;
  }

  public boolean isVisible() {
    return !keepBranch;
  }

  public ThresholdConfig resolve(SidePair sidePair) {
    return LocationResolver.createLocation(sidePair, this, 0.5);
  }

  public Document2 pick(FieldGroup choiceSet) {
    if(keepBranch) {
      return choiceSet.getThirdField();
    }
    return preferHead? choiceSet.getFirstField(): choiceSet.getSecondField();
  }

  public int getFirstIndex(ToolbarEntry item2) {
    // With keepBranch the three indexes come from the fourth, fifth and third entries; otherwise
    // from the first, second and sixth.
    return keepBranch? item2.getFourth(): item2.getFirst();
  }

  public int getSecondIndex(ToolbarEntry item2) {
    return keepBranch? item2.getFifth(): item2.getSecond();
  }

  public int getThirdIndex(ToolbarEntry item2) {
    return keepBranch? item2.getThird(): item2.getSixth();
  }
}
