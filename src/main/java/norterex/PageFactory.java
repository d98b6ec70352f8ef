package norterex;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Pages a page dialog can show before its own pages are added.
 */
final class PageFactory {

  private PageFactory() {
  }

  /**
   * An empty page with the clone title, shown until the dialog opens its first real page.
   */
  static DockablePanel firstPage() {
    return new PanelBase(CloneTexts.getCloneTitle()) {
      private final JComponent panel = new JPanel();

      public JComponent getComponent() {
        return panel;
      }
    };
  }
}
