/*
 * Drives the enabled state of a clone-source tab's two options, its browse button and a
 * save-dialog model from the one flag given to onStateChanged.
 */
package norterex;

class ApplyToggleAction extends LazyPanel {

   ApplyToggleAction(final CloneSourceTab cloneSourceTab, TaskHandler taskHandler, final FileSaveDialogModel pageModel) {
      super(taskHandler);
      tab = cloneSourceTab;
      model = pageModel;
   }

   @Override
   protected void onStateChanged(final boolean busy) {
      RadioOption.setAllEnabled(busy, new RadioOption[]{
              tab.urlOption,
              tab.localOption
      });
      // Browse also needs the URL option to be selected.
      tab.browseButton.setEnabled(tab.urlOption.isSelected() && busy);
      model.setEnabled(busy);
   }

   final FileSaveDialogModel model;
   final CloneSourceTab tab;
}
