/*
 * A row of step labels that follows a page selection model. Each selection event adds labels for
 * new pages, enables a label only when its page is enabled and some page is selected, and marks
 * the selected page's label with the second step marker. The previously marked label reverts to
 * the first marker.
 */
package norterex;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

public final class SelectionLabelPanel extends JPanel implements EventHandler {
  private final static Border EMPTY_BORDER = new EmptyBorder(1, 2, 1, 2);

  /**
   * Maps each page item to its label; a label is created once per item and reused.
   */
  private final Map labels;

  private final FormLayout layout;
  private final PageState selectionModel;
  private JLabel selectedLabel;

  // constructor
  
  public SelectionLabelPanel(PageState selectionModel) {
    JLabel placeholderLabel;

    this.labels = new HashMap();
    Checks.notNull(selectionModel);
    this.selectionModel = selectionModel;

    layout = new FormBuilder(this);
    layout.getHeightGap();
    setOpaque(false);

    // add some space at the left
    placeholderLabel = new JLabel(UiMessages.getWizardSteps());
    placeholderLabel.setFont(UiFonts.getEmphasizedFont());
    // The header label takes the first column, and the extra gap after it separates it from the
    // step labels.
    layout.add(placeholderLabel, layout.getLeftGap(), 0);
    layout.getLeftGap(4);

    selectionModel.addListener(this);
  }

  // EventHandler interface

  public void onSelectionChanged(SelectionModel model) {
    // The argument is not read; the panel's own selectionModel supplies the items and the
    // selection.
    JLabel label;
    DockablePanel previouslySelected;

    previouslySelected = selectionModel.getSelectedItem();
    for (DockablePanel pageItem : (List<DockablePanel>) selectionModel.getItems()) {
      if (! labels.containsKey(pageItem)) {
        addLabel(pageItem);
      }
      label = (JLabel) labels.get(pageItem);
      // With no selected page, every label is disabled.
      label.setEnabled(selectionModel.isItemEnabled(pageItem) && previouslySelected != null);

      if (previouslySelected == pageItem) {
        selectLabel(pageItem); 
      }
    }
  }

  // private methods

  private void selectLabel(DockablePanel pageItem) {
    JLabel label;

    // An item without a label is ignored.
    label = (JLabel) labels.get(pageItem);
    if (label == null) {
      return;
    }

    // The old marker is reset first, so selecting the same label again just sets it back.
    if (selectedLabel != null) {
      selectedLabel.setIcon(Icons.getStepMarker0());
    }
    selectedLabel = label;
    label.setIcon(Icons.getStepMarker1());
  }

  private void addLabel(DockablePanel pageItem) {
    JLabel label;

    // Each new label gets a 2-unit gap before it and is appended in the next column, so the labels
    // follow the order in which items first appear.
    layout.getLeftGap(2);
    label = new JLabel(pageItem.getTitle());
    label.setIcon(Icons.getStepMarker0());
    label.setOpaque(false);
    label.setBorder(EMPTY_BORDER);
    labels.put(pageItem, label);
    layout.add(label, layout.getLeftGap(), 0);
  }

  /**
   * Events are expected to be SelectionModel instances; any other type fails the cast.
   */
  public void handle(Object event) {
    this.onSelectionChanged((SelectionModel) event);
  }

}
