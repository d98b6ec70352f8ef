/*
 * Five check-box options for smart editing: they are loaded from and saved to SmartEditSettings,
 * and shown in one form panel. The options for keeping indentation and trimming whitespace depend
 * on auto-indent. Through the listener added in the constructor, they are enabled only while
 * auto-indent is checked.
 */
package norterex;

import javax.swing.JComponent;

public final class EditorOptions implements StatusListener2 {
   private final DateOptions homeKeyOption = new DateOptions("Pressing Home jumps to first non-whitespace character");
   private final DateOptions cursorLimitOption = new DateOptions("Limit left and right cursor moves to current line");
   private final DateOptions autoIndentOption = new DateOptions("Autoindent new lines");
   private final DateOptions keepIndentOption = new DateOptions("Use indentation from previous non-empty line");
   private final DateOptions trimOption = new DateOptions("Trim whitespace");
   /**
    * True while loadSettings is setting values, so the listener callbacks it triggers do not
    * recompute the enabled states partway through.
    */
   private boolean updating;

   public EditorOptions() {
      this.autoIndentOption.addChangeListener(this);
   }

   @Override
   public void changed(ConfigurablePanel source) {
      if (this.updating) {
         return;
      } else {
         this.updateDependents();
      }
   }

   /**
    * Values are set with the listener muted, and the enabled states are updated once at the end
    * from the final auto-indent value.
    */
   public void loadSettings(SmartEditSettings settings) {
      this.updating = true;

      try {
         this.homeKeyOption.setValue(settings.isEnabled());
         this.cursorLimitOption.setValue(settings.isVisible());
         this.autoIndentOption.setValue(settings.isSelected());
         this.keepIndentOption.setValue(settings.isExpanded());
         this.trimOption.setValue(settings.isReadOnly());
      } finally {
         this.updating = false;
      }

      this.updateDependents();
   }

   public void saveSettings(SmartEditSettings settings) {
      settings.setSmartHome(this.homeKeyOption.getValue());
      settings.setCursorLeftRightLimitToLine(this.cursorLimitOption.getValue());
      boolean indent = this.autoIndentOption.getValue();
      settings.setSmartEnterAutoIndent(indent);
      // With auto-indent off, the two dependent settings are left as they were rather than
      // overwritten.
      if (indent) {
         settings.setSmartEnterIgnoreEmptyLines(this.keepIndentOption.getValue());
         settings.setSmartEnterDeleteWhitespace(this.trimOption.getValue());
      }
   }

   public void bindTo(MnemonicAssigner em) {
      this.homeKeyOption.bindTo(em);
      this.cursorLimitOption.bindTo(em);
      this.autoIndentOption.bindTo(em);
      this.keepIndentOption.bindTo(em);
      this.trimOption.bindTo(em);
   }

   public JComponent createPanel() {
      FormLayout layout = new FormLayout();
      layout.getPadding();
      layout.getBottomGap();
      layout.getLeftGap();
      layout.getWidthGap2();
      layout.getLeftGap();
      layout.getWidthGap2();
      layout.getLeftGap();
      layout.getWidthGap();
      layout.getLeftGap();
      layout.getWidthGap();
      layout.getLeftGap();
      layout.addConstrained(this.homeKeyOption.getComponent(), 0, 0, 1, 2, true, true, true, false);
      layout.addConstrained(this.cursorLimitOption.getComponent(), 2, 0, 1, 2, true, true, true, false);
      layout.addConstrained(this.autoIndentOption.getComponent(), 4, 0, 1, 2, true, true, true, false);
      layout.addConstrained(this.keepIndentOption.getComponent(), 6, 1, 1, 1, true, true, true, false);
      layout.addConstrained(this.trimOption.getComponent(), 8, 1, 1, 1, true, true, true, false);
      return layout.getComponent();
   }

   private void updateDependents() {
      boolean autoIndent = this.autoIndentOption.getValue();
      this.keepIndentOption.setEnabled(autoIndent);
      this.trimOption.setEnabled(autoIndent);
   }
}
