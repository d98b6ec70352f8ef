/*
 * Provides a multi-line text field backed by a lazily created JTextArea inside a vertical scroll
 * pane. The public accessors obtain the area through getOrCreateTextArea, which builds it once and
 * attaches focus select-all, the context menu and the label binding. readFilteredText sets the
 * outer component's border from the vertical insets of the area and the component.
 */
package norterex;

import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JTextArea;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.text.JTextComponent;

public class TextAreaField extends FilteredTextField {
   private JTextArea textArea;

   public TextAreaField(String text) {
      super(text);
      this.setSeparators(" \t\r\n");
   }

   protected JComponent createComponent() {
      return new VerticalScrollPane(this.getTextComponent());
   }

   public JTextComponent getTextComponent() {
      return this.getOrCreateTextArea();
   }

   protected void fillContextMenu(MenuBuilder2 menu) {
      // Reads the field directly instead of calling getOrCreateTextArea, so it relies on the area
      // already having been created.
      menu.addAction(TextActions.createUndoAction(this.textArea));
      menu.updateSeparatorState();
      menu.addAction(TextActions.createCutAction(this.textArea));
      menu.addAction(TextActions.createCopyAction(this.textArea));
      menu.addAction(TextActions.createPasteAction(this.textArea));
      menu.updateSeparatorState();
      menu.addAction(TextActions.createSelectAllAction(this.textArea));
   }

   public boolean acceptsFocus() {
      return true;
   }

   public final void setLineWrap2(boolean lineWrap) {
      this.getOrCreateTextArea().setLineWrap(lineWrap);
   }

   public final void setWrapStyleWord2(boolean wrapStyleWord) {
      this.getOrCreateTextArea().setWrapStyleWord(wrapStyleWord);
   }

   public final void readFilteredText() {
      Border border = this.computeBorder();
      this.getComponent().setBorder(border);
   }

   public Border computeBorder() {
      JTextArea area = this.getOrCreateTextArea();
      Insets areaInsets = area.getInsets();
      JComponent component = this.getComponent();
      Insets componentInsets = component.getInsets();
      // Only top and bottom are summed. For example, an area top inset of 2 and a component top
      // inset of 1 give a top of 3, while left and right stay 0.
      return new EmptyBorder(areaInsets.top + componentInsets.top, 0, areaInsets.bottom + componentInsets.bottom, 0);
   }

   private JTextArea getOrCreateTextArea() {
      // The focus listener, context menu and label binding are attached only on first creation, so
      // each is added once per field.
      if (this.textArea == null) {
         this.textArea = TextUndoSupport.createTextArea();
         this.textArea.addFocusListener(SelectAllOnFocus.getInstance());
         ContextMenuSupport.install(this.textArea, this, false);
         this.bindLabel(this.textArea);
      }

      return this.textArea;
   }
}
