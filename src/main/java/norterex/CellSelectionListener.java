/*
 * Writes each changed range into the owner's total field, adding one to both bounds before
 * formatting, so a range from 0 to 4 is formatted as 1 to 5.
 */
package norterex;

class CellSelectionListener implements RangeListener {

  final ChangesPanel owner;

  CellSelectionListener(ChangesPanel owner) {
    this.owner = owner;
  }

  @Override
  public void rangeChanged(int x, int y) {
    owner.totalField.setText(owner.formatRange(x + 1, y + 1));
  }

}
