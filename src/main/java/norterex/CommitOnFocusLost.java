/*
 * Focus listener that closes a TypeAheadHandler's popup as soon as the watched component loses
 * focus.
 */
package norterex;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

  class CommitOnFocusLost extends FocusAdapter {
    final TypeAheadHandler owner;

    CommitOnFocusLost(TypeAheadHandler owner) {
      this.owner = owner;
    }

    @Override
    public void focusLost(FocusEvent e) {
      owner.dismissPopup();
    }
  }
