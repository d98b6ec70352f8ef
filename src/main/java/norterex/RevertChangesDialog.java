/*
 * Lets the user pick a revert target, index or head, and the files to revert. The two radio
 * options share static items that are compared by identity, and choosing one reloads the file list
 * from the matching snapshot through changed and updateFiles. Selection changes run through
 * handle, which sets a prompt while no file is selected. Callers read the choice back through
 * isRevertToIndex and getSelectedFiles.
 */
package norterex;

import java.util.Set;

import javax.swing.JComponent;

/**
 * Dialog to select the files to revert and the state (index or head) to revert them to.
 */
final class RevertChangesDialog extends LabeledFieldPanel implements EventHandler, StatusListener2 {

   public RevertChangesDialog(FileSnapshot index, FileSnapshot head) {
      super("Revert local or stages changes",
              "Select the files you want to revert and to which state (index or head) you want them to be reverted.");
      optionGroup = RadioGroupOption.createHorizontal(RevertStrings.revertToText());
      fileList = new FilteredSelectionModel();

      optionGroup.addOption(indexItem.toString(), indexItem);
      optionGroup.addOption(headItem.toString(), headItem);

      setTitle(RevertStrings.getRevertTitle());
      getPrimaryLoader().setName(RevertStrings.getRevertButtonText());

      indexSnapshot = index;
      headSnapshot = head;

      // An empty snapshot disables its option, and index is preselected unless it is empty; with
      // both empty, head is chosen even though it is disabled.
      optionGroup.setOptionEnabled(indexItem, !index.isEmpty());
      optionGroup.setOptionEnabled(headItem, !head.isEmpty());
      optionGroup.setValue(index.isEmpty() ? (Object) headItem : (Object) indexItem);
      updateFiles();

      // Listeners are attached only after the initial value and file list are set, so the explicit
      // handle call below computes the starting prompt.
      fileList.setListener(this);
      optionGroup.addListener(this);

      handle(fileList);
   }

   /**
    * the revert target changed.
    */
   @Override
   public void changed(ConfigurablePanel componentPanel) {
      updateFiles();
   }

   // files selected in the list
   public void handle(FilteredSelectionModel model) {
      // A prompt is passed while nothing is selected, and null once any file is.
      String validMessage = model.hasNoSelection()
              ? "Select at least one file to revert."
              : null;
      setValue(validMessage, true);
   }

   /**
    * Mnemonics are assigned before layout. The file list sits in row 2 below the options and spans
    * the four columns.
    */
   @Override
   protected JComponent createInputComponent() {
      MnemonicAssigner assigner = MnemonicAssigner.create();
      optionGroup.addTo(assigner);
      assigner.flush();

      FormBuilder builder = new FormBuilder();
      builder.addLabelColumn();
      builder.addGapColumn();
      builder.addLabelColumn();
      builder.addRow();
      builder.addRelatedGapRow();

      builder.getRightGap();
      builder.addFillColumn();

      builder.add(optionGroup.createComponent2(), 0, 0);
      builder.add(fileList.createPanel(200, 400), 2, 0, 1, 4);

      return builder.build();
   }

   public boolean isRevertToIndex() {
      return optionGroup.getValue() == headItem;
   }

   public Set getSelectedFiles() {
      return fileList.getSelectedValues();
   }

   // private methods

   // shows the files of the selected revert target
   private void updateFiles() {
      // Any value other than the index item, including head, shows the head snapshot.
      if (optionGroup.getValue() == indexItem)
         fileList.setItems(indexSnapshot, SelectionMode.DEFAULT);
      else
         fileList.setItems(headSnapshot, SelectionMode.DEFAULT);
   }

   // fields

   private final RadioGroupOption optionGroup;

   private final FilteredSelectionModel fileList;

   private final FileSnapshot indexSnapshot;
   private final FileSnapshot headSnapshot;

   /**
    * Because updateFiles and isRevertToIndex compare with ==, these exact instances must be the
    * ones given to addOption.
    */
   private static final NamedItem indexItem = new NamedItem(RevertStrings.indexText(), null);
   private static final NamedItem headItem = new NamedItem(RevertStrings.toHeadText(), null);

   @Override
   public void handle(Object o) {
      // A value that is not a FilteredSelectionModel raises ClassCastException.
      this.handle((FilteredSelectionModel) o);
   }
}
