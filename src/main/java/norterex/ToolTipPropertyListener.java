/*
 * Keeps a tool tip's HTML rendering and border in step with its properties, since text, font or
 * foreground changes rebuild the BasicHTML renderer and a component change reinstalls the border
 * and colors when the UI is a SmartToolTipUI.
 */
package norterex;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JToolTip;
import javax.swing.plaf.basic.BasicHTML;

final class ToolTipPropertyListener implements PropertyChangeListener {
    public void propertyChange(PropertyChangeEvent evt) {
      String prop = evt.getPropertyName();
      if ("tiptext".equals(prop) || "font".equals(prop) || "foreground".equals(prop)) {
        JToolTip source = (JToolTip)evt.getSource();
        BasicHTML.updateRenderer(source, source.getTipText());
      } else if ("component".equals(prop)) {
        JToolTip source = (JToolTip)evt.getSource();
        if (source.getUI() instanceof SmartToolTipUI) {
          ((SmartToolTipUI)source.getUI()).installBorderAndColors(source);
        }
      }
    }
  }
