package norterex;

import javax.swing.DefaultButtonModel;

/**
 * Button model that stays armed while pressed even when asked to disarm.
 */
class ArmedButtonModel extends DefaultButtonModel {
   final ActionComponentFactory owner;

   ArmedButtonModel(ActionComponentFactory forward) {
      this.owner = forward;
   }

   // Keeps the button armed as long as it is pressed.
   @Override
   public void setArmed(boolean b) {
      super.setArmed(this.isPressed() || b);
   }
}
