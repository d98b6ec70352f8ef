package norterex;

import javax.swing.Icon;

/**
 * Steps to the next or previous change of the shown element; past its last change in that
 * direction, it moves on to the element the panel finds there.
 */
final class ChangeStepAction extends CommandAction {
  private final NavigableDiffPanel owner;
  private final CommandAction step;
  private final int direction;

  ChangeStepAction(NavigableDiffPanel owner, CommandAction step, int direction, Icon icon) {
    this.owner = Checks.notNull(owner);
    this.step = Checks.notNull(step);
    this.direction = direction;
    setIcon(icon);
    setEnabled(true);
  }

  public void perform() {
    if (step.isEnabled()) {
      step.perform();
    }
    // The step disables itself when the shown element has no change left in its direction.
    if (!step.isEnabled()) {
      owner.getElementAt(direction);
    }
  }
}
