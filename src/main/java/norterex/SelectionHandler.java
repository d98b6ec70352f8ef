/*
 * Shows the selected index in the owner's max field, formatted through owner.formatCount.
 */
package norterex;

class SelectionHandler implements ActionControl2 {

  final ChangesPanel owner;

  SelectionHandler(ChangesPanel owner) {
    this.owner = owner;
  }

  @Override
  public void onIndexSelected(int index) {
    owner.maxField.setText(owner.formatCount(index));
  }

}
