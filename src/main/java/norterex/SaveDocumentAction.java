/*
 * Save command for a text document. setDocument attaches this action as a listener to the
 * document's text component. refresh keeps the action and the save button enabled only while there
 * are unsaved changes. perform and confirmClose write the text through the Task after a line
 * separator choice.
 */
package norterex;

import java.io.IOException;

public final class SaveDocumentAction extends CommandAction implements Refreshable3 {

  private final Object lock = new Object();

  private final StateListener2 saveButton;
  private final ParentWindow parentWindow;

  private Task saver;
  private Config fileState;
  private Status document;

  public SaveDocumentAction( StateListener2 saveButton, ParentWindow parentWindow ) {
    this.saveButton = Checks.notNull( saveButton );
    this.parentWindow = Checks.notNull( parentWindow );
  }

  public void refresh() {
    updateSaveState();
  }

  @Override
  public void perform() {
    doSave();
  }

  public boolean buildLogMessage() {
    return document == null || saver == null;
  }

  public boolean hasChanges() {
    return document == null ? false : document.isModified( lock );
  }

  public boolean canSave() {
    return document == null ? false : document.isActive();
  }

  /**
   * Moves the listener from the previous text component to the new one. The action is then enabled
   * whenever both document and saver are present, until the next refresh recomputes it.
   */
  public void setDocument( Status document, Task saver, Config fileState ) {
    if( this.document != null ) {
      this.document.getTextComponent().removeListener( this );
    }
    this.document = document;
    this.fileState = fileState;
    this.saver = saver;
    if( document != null ) {
      document.getTextComponent().addListener( this );
    }
    setEnabled( document != null && saver != null );
  }

  public boolean confirmClose() {
    if( document == null || saver == null ) {
      return true;
    } else if( !hasChanges() ) {
      return true;
    }
    int result = Dialogs.choose( "File Changed",
                                 "Do you want to save your changes?",
                                 "Your changes will be lost, if you don't save them.",
                                 "Save",
                                 "Discard",
                                 true,
                                 parentWindow );
    // Result 4 closes without saving, result 8 closes only if the save succeeds, and any other
    // result keeps the document open.
    if( result == 4 ) {
      return true;
    } else if( result == 8 ) {
      return doSave();
    }
    return false;
  }

  private boolean doSave() {
    if( document == null || saver == null ) {
      return false;
    }
    // The chosen content becomes the file state handed to the dialog on the next save.
    WritableContent content = LineSeparatorDialog.choose( null, parentWindow, fileState, saver.getRoot() );
    fileState = new DelegatingHolder( content );
    try {
      saver.apply( document.getTextComponent().getDocument(), content );
      // After a successful write, the document records it with the shared lock and the enabled
      // state is recomputed. An IOException shows a dialog and returns false instead.
      document.recordTarget( lock );
      updateSaveState();
      return true;
    } catch( IOException x ) {
      Dialogs.showDebugDialog( SaveTexts.getSaveTitle(), SaveTexts.getSaveErrorMessage( x ), null, parentWindow );
    }
    return false;
  }

  private void updateSaveState() {
    if( document == null || saver == null ) {
      setEnabled( false );
      saveButton.onStateChanged( false );
    } else {
      boolean changed = document.isModified( lock );
      setEnabled( changed );
      saveButton.onStateChanged( changed );
    }
  }

}
