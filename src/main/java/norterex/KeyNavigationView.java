/*
 * Table panel over the selection controller's model that puts previous and next navigation actions
 * ahead of the inherited actions. The constructor builds both actions from the context's selection
 * tracker and installs view support on the selection controller. NEXT_KEY and PREVIOUS_KEY define
 * the Alt+Down and Alt+Up key strokes.
 */
package norterex;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;

public final class KeyNavigationView extends AbstractPanel2 {

  private final AbstractContextStage previousKeys;
  private final AbstractContextStage nextKeys;

  public static final KeyStroke NEXT_KEY = KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, InputEvent.ALT_MASK);
  public static final KeyStroke PREVIOUS_KEY = KeyStroke.getKeyStroke(KeyEvent.VK_UP, InputEvent.ALT_MASK);

  public KeyNavigationView(SelectionController selectionController, ConfigurableMarker marker, ParentWindow context,
      ViewModel viewModel) {
    super(AutoscrollTable.create(selectionController.getModel()), marker, context, viewModel);

    TableSelectionTracker tracker = getContext();
    this.previousKeys = new MoveUpAction(tracker, this);
    this.nextKeys = new MoveDownCommand(tracker, this);

    ViewInstaller.install(selectionController);
  }

  @Override
  public JComponent createPanelWith(JScrollPane contentPane, List list, MnemonicAssigner assigner) {
    // Capacity covers the two added actions; previous comes first, then next, then the caller's
    // actions in their original order.
    List list1 = new ArrayList(list.size() + 2);
    list1.add(previousKeys);
    list1.add(nextKeys);
    list1.addAll(list);
    return super.createPanelWith(contentPane, list1, assigner);
  }

}
