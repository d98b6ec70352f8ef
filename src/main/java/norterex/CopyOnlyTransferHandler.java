/*
 * Transfer handler that starts no drag, since exportAsDrag is empty, yet reports MOVE as its
 * source action.
 */
package norterex;

import java.awt.event.InputEvent;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

final class CopyOnlyTransferHandler extends TransferHandler {

  @Override
  public void exportAsDrag(JComponent jComponent, InputEvent inputEvent, int i) {
  }

  @Override
  public int getSourceActions(JComponent jComponent) {
    return TransferHandler.MOVE;
  }

}
