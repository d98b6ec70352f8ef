/*
 * An action tied to one pane of a MergePanel that moves the lines of the change block at the caret
 * from that pane to the other one. Caret changes enable it only when the other side's editor is
 * enabled and a block is found at the caret line. Activation performs the move through
 * MoveLinesAction.
 */
package norterex;

public class SidedActionBase
    extends CaretAwareAction {

  private final MergePanel model;

  private final DocumentViewport side;

  protected SidedActionBase(MergePanel model,
      DocumentViewport side) {
    super(model.getScrollSync());
    // The side must be one of the panel's two panes.
    Checks.check(side == model.getLeftPane() || side == model.getRightPane());
    this.model = model;
    this.side = side;
  }

  protected final void performAction(Context3 textView, TypedNodeWrapper line) {

    ChainNode block =
        (ChainNode)SelectionHelper.findAlternative(textView, line);
    if (block == null) {
      return;
    }

    DocumentViewport otherSide =
        this.side == this.model.getLeftPane() ? this.model.getRightPane()
            : this.model.getLeftPane();
    // The block found may belong to either view; if the caret is in the other view, its linked
    // block is used, so start is always on this side.
    ChainNode start =
        textView == this.side.getTextView() ? block : block.getLinked();
    MoveLinesAction.moveLines(start, this.side, start.getLinked(), otherSide,
        this.model.getContext().isDone());
  }

  protected final void updateEnabled(Context3 textView, TypedNodeWrapper line) {

    // Note: we must check whether the other view is enabled,
    // this cannot be solved generically in a more high-level class...

    boolean enabled =
        this.side == this.model.getLeftPane() ? this.model.getRightEditor().isEnabled()
            : this.model.getLeftEditor().isEnabled();

    // Disabled when the other editor is disabled, even if a block is found.
    setEnabled(enabled && SelectionHelper.findAlternative(textView, line) != null);
  }

  @Override
  protected void onActivated(Context3 textView, TextLine line) {
    performAction(textView, (TypedNodeWrapper)line);
  }

  @Override
  protected void onCaretChanged(Context3 textView, TextLine line) {
    updateEnabled(textView, (TypedNodeWrapper)line);
  }
}
