/*
 * Focus listener that fills the owner's message combo with fixed-width fonts on focus gain, keeps
 * the previous selection, then unregisters itself so the list loads only once.
 */
package norterex;

import java.awt.Cursor;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JComboBox;

class LazyComboLoader extends FocusAdapter {
    final JComboBox comboBox;
    final CommitWrapPanel owner;

    LazyComboLoader(CommitWrapPanel owner, JComboBox comboBox) {
      this.owner = owner;
      this.comboBox = comboBox;
    }

    @Override
    public void focusGained(FocusEvent fev) {
      Cursor orig = comboBox.getCursor();
      comboBox.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      // The updating flag is raised for the reload; the finally block always clears it and
      // restores the original cursor.
      owner.updating = true;
      try {
        String selectedItem = (String)owner.messageCombo.getSelectedItem();
        owner.messageCombo.setItems(FontUtils.getFixedFonts());
        owner.messageCombo.setSelectedItem2(selectedItem);
        // Removal comes after loading, so if loading throws, the listener stays and retries on the
        // next focus gain.
        comboBox.removeFocusListener(this);
        comboBox.setMaximumRowCount(20);
      } finally {
        owner.updating = false;
        comboBox.setCursor(orig);
      }
    }
  }
