package norterex;

/**
 * A move-lines action bound to one side of a side-by-side view; it moves the block from this side
 * to the other.
 */
public class SidedActionBase
    extends TextLineAction {

  private final SideBySideModel model;

  private final DocumentViewport side;

  protected SidedActionBase(SideBySideModel model,
      DocumentViewport side) {
    super(model.getActionContext());
    // The side must be one of the model's two viewports.
    Checks.check(side == model.getLeftSide() || side == model.getRightSide());
    this.model = model;
    this.side = side;
  }

  protected final void performAction(TextView textView, TypedNodeWrapper line) {

    LineBlock block =
        (LineBlock)SelectionHelper.findAlternative(textView, line);
    // Does nothing when no block is found at the line.
    if (block == null) {
      return;
    }

    DocumentViewport otherSide =
        this.side == this.model.getLeftSide() ? this.model.getRightSide()
            : this.model.getLeftSide();
    // Gets the block on this side, whichever view the action was started from.
    LineBlock start =
        textView == this.side.getTextView() ? block : block.getCounterpart();
    MoveLinesAction.moveLines(start, this.side, start.getCounterpart(), otherSide,
        this.model.getConfiguration().getMoveOption());
  }

  protected final void updateEnabled(TextView textView, TypedNodeWrapper line) {

    // Note: we must check whether the other view is enabled,
    // this cannot be solved generically in a more high-level class...

    boolean enabled =
        this.side == this.model.getLeftSide() ? this.model.getRightEditor().getView().isEnabled()
            : this.model.getLeftEditor().getView().isEnabled();

    // Enabled only when the other side's view is enabled and a block exists at the line.
    setEnabled(enabled && SelectionHelper.findAlternative(textView, line) != null);
  }

  @Override
  protected void performAction(TextView textView, TextLine line) {
    // Assumes every line is a TypedNodeWrapper; any other line type throws ClassCastException.
    performAction(textView, (TypedNodeWrapper)line);
  }

  @Override
  protected void updateEnabled(TextView textView, TextLine line) {
    updateEnabled(textView, (TypedNodeWrapper)line);
  }
}
