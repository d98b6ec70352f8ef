/*
 * A label that keeps the tooltip it last created. When the tooltip text changes while that tooltip
 * is visible and valid, the shown tip gets the new text and is resized to its new preferred size
 * at once.
 */
package norterex;

import java.awt.Dimension;

import javax.swing.JToolTip;

class ToolTipHolder extends TruncatingLabel {
   private JToolTip toolTip;
   final ToolBarBuilder owner;

   ToolTipHolder(ToolBarBuilder owner) {
      this.owner = owner;
   }

   @Override
   public JToolTip createToolTip() {
      this.toolTip = super.createToolTip();
      return this.toolTip;
   }

   @Override
   public void setToolTipText(String text) {
      super.setToolTipText(text);
      if (this.toolTip != null && this.toolTip.isVisible() && this.toolTip.isValid()) {
         this.toolTip.setTipText(text);
         Dimension size = this.toolTip.getPreferredSize();
         this.toolTip.setSize(size);
      }

   }
}
