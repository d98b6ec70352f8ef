/*
 * Dialog for picking files to remove from the repository, with an option to delete them locally as
 * well. The selection model calls handle() whenever it changes, and handle() recomputes the
 * validity message. setResult copies the local-delete choice into the DeleteOptions callback, so
 * the callback keeps the last choice.
 */
package norterex;

import java.util.Collections;
import java.util.Set;

import javax.swing.JComponent;

final class RemoveFilesDialog extends LabeledFieldPanel
  implements EventHandler
{
  private final FilteredSelectionModel selection;
  private final DateOptions removeLocallyOption;

  private final DeleteOptions callback;

  public RemoveFilesDialog(
    final FileSnapshot snapshot,
    final DeleteOptions callback )
  {
    super( "Remove files from the repository",
      "Select the files you want to remove from the repository and choose whether they should be deleted locally, too." );
    this.callback = Checks.notNull(
      callback );

    this.selection = new FilteredSelectionModel();
    this.removeLocallyOption = new DateOptions(
      RemoveStrings.getDeleteLocalFilesLabel() );

    setTitle( RemoveStrings.getRemoveWord() );

    getPrimaryLoader().setName( RemoveStrings.getRemoveButtonText() );
    this.selection.setItems( snapshot,
      SelectionMode.DEFAULT );

    // When the snapshot matches the MISSING status set, the option is turned off and disabled.
    // Otherwise it is enabled and starts from the callback's stored choice.
    if( snapshot.matches( Collections.singleton( FileStatus2.MISSING ) ) )
    {
      this.removeLocallyOption.setEnabled( false );
      this.removeLocallyOption.setSelected( false );
    }
    else
    {
      this.removeLocallyOption.setEnabled( true );
      this.removeLocallyOption.setSelected( callback.getDeleteLocalFiles() );
    }

    this.selection.setListener( this );
    // Sets the message once at construction. Later updates arrive through handle() after
    // setListener above.
    updateValidity( this.selection );
  }

  public void updateValidity( final FilteredSelectionModel model )
  {
    // An empty selection shows the prompt text, and any selection passes null instead.
    setValue(
      model.hasNoSelection()
        ? "Select at least one file to remove from the repository."
        : null,
      true );
  }

  @Override
  protected JComponent createInputComponent()
  {
    final MnemonicAssigner mnemonics = MnemonicAssigner
      .create();

    this.removeLocallyOption.addTo(
      mnemonics );

    mnemonics.flush();

    final FormBuilder panel = new FormBuilder();
    panel.addFillColumn();

    panel.getRightGap();
    panel.addRelatedGapRow();
    panel.addRow();

    panel.add(
      this.selection.createPanel(
        200,
        400 ),
      0,
      0 );

    panel.add(
      this.removeLocallyOption.getComponent(),
      2,
      0,
      1, 1,
      true, true,
      true, false );

    return panel
      .build();
  }

  @Override
  protected void setResult(
    final int button )
  {
    // The checkbox state is written to the callback on every result, whichever button closed the
    // dialog.
    super.setResult(
      button );

    this.callback.setDeleteLocalFiles(
      this.removeLocallyOption
        .isSelected() );
  }

  public Set getSelectedFiles()
  {
    return this.selection.getSelectedValues();
  }

  public boolean isRemoveLocally()
  {
    return this.removeLocallyOption.isSelected();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void handle( final Object data )
  {
    // The cast expects the data to be the FilteredSelectionModel that the constructor registered
    // this dialog on.
    updateValidity( (FilteredSelectionModel) data );
  }
}
