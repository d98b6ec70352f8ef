/*
 * Backs a settings form of five editor checkboxes. loadSettings copies values in, saveSettings
 * writes them back, bindTo registers them for mnemonics, and createPanel lays them out. Keeping
 * indentation and trimming depend on auto-indent, so they are enabled only while auto-indent is
 * selected, and a listener on the auto-indent box updates this after each change. The updating
 * flag mutes that listener during loading, and the dependents are updated once afterwards.
 */
package norterex;

import javax.swing.JComponent;

public final class EditorOptions implements StatusListener2 {
   private final DateOptions homeKeyOption = new DateOptions("Pressing Home jumps to first non-whitespace character");
   private final DateOptions cursorLimitOption = new DateOptions("Limit left and right cursor moves to current line");
   private final DateOptions autoIndentOption = new DateOptions("Autoindent new lines");
   private final DateOptions keepIndentOption = new DateOptions("Use indentation from previous non-empty line");
   private final DateOptions trimOption = new DateOptions("Trim whitespace");
   private boolean updating;

   public EditorOptions() {
      // Only the auto-indent box is listened to, so changed() reacts to that box alone.
      this.autoIndentOption.addListener(this);
   }

   @Override
   public void changed(ConfigurablePanel source) {
      if (this.updating) {
         return;
      } else {
         this.updateDependents();
      }
   }

   public void loadSettings(SmartEditSettings settings) {
      // Setting the auto-indent box would fire changed() midway through loading. The flag skips
      // that until every box holds its loaded value, and the finally resets it even if a getter
      // throws.
      this.updating = true;

      try {
         this.homeKeyOption.setSelected(settings.isEnabled());
         this.cursorLimitOption.setSelected(settings.isVisible());
         this.autoIndentOption.setSelected(settings.isSelected());
         this.keepIndentOption.setSelected(settings.isExpanded());
         this.trimOption.setSelected(settings.isReadOnly());
      } finally {
         this.updating = false;
      }

      this.updateDependents();
   }

   public void saveSettings(SmartEditSettings settings) {
      settings.setSmartHome(this.homeKeyOption.isSelected());
      settings.setCursorLeftRightLimitToLine(this.cursorLimitOption.isSelected());
      boolean indent = this.autoIndentOption.isSelected();
      settings.setSmartEnterAutoIndent(indent);
      // The two dependent values are written only while auto-indent is on; otherwise their stored
      // values stay as they were.
      if (indent) {
         settings.setSmartEnterIgnoreEmptyLines(this.keepIndentOption.isSelected());
         settings.setSmartEnterDeleteWhitespace(this.trimOption.isSelected());
      }
   }

   public void bindTo(MnemonicAssigner em) {
      this.homeKeyOption.addTo(em);
      this.cursorLimitOption.addTo(em);
      this.autoIndentOption.addTo(em);
      this.keepIndentOption.addTo(em);
      this.trimOption.addTo(em);
   }

   public JComponent createPanel() {
      FormLayout layout = new FormLayout();
      layout.getPadding();
      layout.getBottomGap();
      layout.getLeftGap();
      layout.getLargeRowGap();
      layout.getLeftGap();
      layout.getLargeRowGap();
      layout.getLeftGap();
      layout.getWidthGap();
      layout.getLeftGap();
      layout.getWidthGap();
      layout.getLeftGap();
      layout.add(this.homeKeyOption.getComponent(), 0, 0, 1, 2, true, true, true, false);
      layout.add(this.cursorLimitOption.getComponent(), 2, 0, 1, 2, true, true, true, false);
      layout.add(this.autoIndentOption.getComponent(), 4, 0, 1, 2, true, true, true, false);
      layout.add(this.keepIndentOption.getComponent(), 6, 1, 1, 1, true, true, true, false);
      layout.add(this.trimOption.getComponent(), 8, 1, 1, 1, true, true, true, false);
      return layout.getComponent();
   }

   private void updateDependents() {
      boolean autoIndent = this.autoIndentOption.isSelected();
      this.keepIndentOption.setEnabled(autoIndent);
      this.trimOption.setEnabled(autoIndent);
   }
}
