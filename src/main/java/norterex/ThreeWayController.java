package norterex;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the conflict blocks that the last scan found in the merged (right) document of a three-way
 * panel, and moves the caret of that document from one conflict to the next. It is enabled while
 * conflicts are left; its step actions, once added as listeners, are enabled just then.
 */
public final class ThreeWayController extends ListenerSupport implements RangeCollector {

  private final ThreeWayPanel panel;

  /**
   * Filled by the running scan, which may run off the event thread; execute hands it over.
   */
  private final List pending = new ArrayList();

  /**
   * The first and last line of each conflict of the last finished scan, in document order.
   */
  private final List conflicts = new ArrayList();

  public ThreeWayController(ThreeWayPanel panel) {
    this.panel = Checks.notNull(panel);
  }

  public synchronized void clear() {
    pending.clear();
  }

  public synchronized void add(SidePair range) {
    Checks.notNull(range);
    pending.add(range);
  }

  /**
   * Takes over the ranges of the finished scan, repaints the merged view so the flagged lines show,
   * and tells the listeners whether conflicts are left.
   */
  public void execute() {
    EdtUtil.assertEdt();
    synchronized (this) {
      conflicts.clear();
      conflicts.addAll(pending);
    }
    panel.getRightPane().getTextView().refresh();
    setEnabled(!conflicts.isEmpty());
  }

  /**
   * True while the last scan found conflicts that are not resolved yet.
   */
  public boolean isDirty() {
    return !conflicts.isEmpty();
  }

  /**
   * Moves to the first conflict that starts below the caret line; nothing happens after the last
   * one.
   */
  public void selectNext() {
    final int position = getCaretLineStart();
    for (int i = 0; i < conflicts.size(); i++) {
      final SidePair range = (SidePair) conflicts.get(i);
      if (isCurrent(range) && range.getLeft().getStartOffset() > position) {
        select(range);
        return;
      }
    }
  }

  /**
   * Moves to the last conflict that starts above the caret line; nothing happens before the first
   * one.
   */
  public void selectPrevious() {
    final int position = getCaretLineStart();
    for (int i = conflicts.size() - 1; i >= 0; i--) {
      final SidePair range = (SidePair) conflicts.get(i);
      if (isCurrent(range) && range.getLeft().getStartOffset() < position) {
        select(range);
        return;
      }
    }
  }

  public StepAction createNextAction() {
    final StepAction action = new StepAction(this, true);
    action.setName(UiStrings2.nextConflict());
    action.setDescription(UiStrings2.nextConflictTip());
    action.setIcon(Icons2.getDiffNextIcon());
    action.buildLogMessage();
    return action;
  }

  public StepAction createPreviousAction() {
    final StepAction action = new StepAction(this, false);
    action.setName(UiStrings2.previousConflict());
    action.setDescription(UiStrings2.previousConflictTip());
    action.setIcon(Icons2.getDiffPreviousIcon());
    action.buildLogMessage();
    return action;
  }

  /**
   * A range of an earlier document, or one whose lines were edited away since the scan, is skipped
   * until the next scan replaces it.
   */
  private boolean isCurrent(final SidePair range) {
    final Index root = panel.getRightPane().getTextView().getDocument().getRoot();
    return root.indexOfLine(range.getLeft()) >= 0 && root.indexOfLine(range.getRight()) >= 0;
  }

  private int getCaretLineStart() {
    final Context3 view = panel.getRightPane().getTextView();
    final int caret = view.getCaretPosition();
    if (caret < 0) {
      return -1;
    }
    final Index root = view.getDocument().getRoot();
    final TextLine line = root.getLineAtOffset(caret);
    return line != null ? line.getStartOffset() : caret;
  }

  private void select(final SidePair range) {
    SelectionHelper.selectItem(panel.getRightPane(), new ThresholdConfig(range, 0.5, null, 0, 0), true);
  }

  /**
   * Steps to the next or the previous conflict; as a listener of its controller it is enabled
   * while conflicts are left.
   */
  static final class StepAction extends CommandAction implements Refreshable2 {
    private final ThreeWayController owner;
    private final boolean forward;

    StepAction(ThreeWayController owner, boolean forward) {
      this.owner = owner;
      this.forward = forward;
    }

    @Override
    public void perform() {
      if (forward) {
        owner.selectNext();
      } else {
        owner.selectPrevious();
      }
    }

    public void buildLogMessage() {
      setEnabled(owner.isEnabled());
    }
  }
}
