/*
 * Asks which comparison to run: working tree against index, working tree against HEAD, or index
 * against HEAD. The three radio options share one ButtonGroup, so at most one can be selected.
 * getSelection maps the chosen option to a CompareMode.
 */
package norterex;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;

final class RadioOptionsPanel extends ButtonPanel {

  // **************************************************************************
  // fields
  // **************************************************************************

  private final RadioOption firstOption;
  private final RadioOption secondOption;
  private final RadioOption thirdOption;

  // **************************************************************************
  // init
  // **************************************************************************

  public RadioOptionsPanel() {
    final ButtonGroup group = new ButtonGroup();
    this.firstOption = new RadioOption(ChangesMessages.getWorkingTreeVsIndex(), group);
    this.secondOption = new RadioOption(ChangesMessages.getWorkingTreeVsHead(), group);
    this.thirdOption = new RadioOption(ChangesMessages.getIndexVsHead(), group);
    // The first option is selected at the start, so getSelection has an answer even if the user
    // changes nothing.
    this.firstOption.select();

    setTitle(ChangesMessages.getTitle());
    getPrimaryLoader().setName(ChangesMessages.getCompareLabel());
  }

  // **************************************************************************
  // ButtonPanel implementation
  // **************************************************************************

  @Override
  protected JComponent createPanel() {
    MnemonicAssigner v = MnemonicAssigner.create();
    v.addButton(this.firstOption.getButton());
    v.addButton(this.secondOption.getButton());
    v.addButton(this.thirdOption.getButton());
    v.flush();

    // The wrapped prompt goes in cell 0; the three option toolbars sit at 2, 4 and 6, with the
    // gaps added above between them.
    final FormBuilder layout = new FormBuilder();
    layout.getHeightGap();
    layout.getLeftGap();
    layout.getWidthGap();

    layout.getLeftGap();
    layout.getWidthGap();

    layout.getLeftGap();
    layout.getWidthGap();

    layout.getLeftGap();

    // The prompt wraps at 400, which keeps the label from widening the dialog.
    layout.add(Field2.createWrappedLabel(ChangesMessages.getComparisonPrompt(), UiFonts.getSystemFont(), 400), 0, 0);

    layout.add(this.firstOption.getToolbar(), 2, 0);
    layout.add(this.secondOption.getToolbar(), 4, 0);
    layout.add(this.thirdOption.getToolbar(), 6, 0);
    return layout.getComponent();
  }

  /**
   * The options are tested in their fixed order and the first selected one wins. With none
   * selected, as when the group has been cleared, an IllegalLineException is thrown.
   */
  public CompareMode getSelection() {
    if (this.firstOption.isSelected()) {
      return CompareMode.workingTreeVsIndex;
    } else if (this.secondOption.isSelected()) {
      return CompareMode.workingTreeVsHead;
    } else if (this.thirdOption.isSelected()) {
      return CompareMode.indexVsHead;
    }
    throw new IllegalLineException();
  }
}
