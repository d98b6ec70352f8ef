/*
 * Gives each JPanel added to a watched container the shared tab padding border if the panel has no
 * border. On removal it clears the border only if it is still that shared one, so a border set
 * elsewhere is kept.
 */
package norterex;

import java.awt.Component;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;

import javax.swing.JPanel;

final class PanelBorderListener implements ContainerListener {
   public void componentAdded(ContainerEvent e) {
      Component child = e.getChild();
      if (child instanceof JPanel) {
         JPanel panel = (JPanel)child;
         if (panel.getBorder() == null) {
            panel.setBorder(TabPaneUI.tabPadding);
         }
      }

   }

   public void componentRemoved(ContainerEvent e) {
      Component child = e.getChild();
      if (child instanceof JPanel) {
         JPanel panel = (JPanel)child;
         if (panel.getBorder() == TabPaneUI.tabPadding) {
            panel.setBorder(null);
         }
      }

   }
}
