package norterex;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * Panel of a diff viewer that shows a reloadable model; a {@link ReloadListener2} of the panel
 * reloads that model.
 */
class DiffViewerPanel extends JPanel {

  final Resettable model;

  DiffViewerPanel(Resettable model) {
    super(new BorderLayout());
    this.model = Checks.notNull(model);
  }
}
