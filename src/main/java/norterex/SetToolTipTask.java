/*
 * When run, sets the given tooltip text on the LabelHolder's label.
 */
package norterex;

class SetToolTipTask implements Runnable {
  final String toolTip;
  final LabelHolder owner;

  SetToolTipTask(LabelHolder owner, String toolTip) {
    this.owner = owner;
    this.toolTip = toolTip;
  }

  public void run() {
    owner.label.setToolTipText(toolTip);
  }
}
