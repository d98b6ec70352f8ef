/*
 * Preference page for the path of the Git executable, built as a wrapped hint placed above a file
 * chooser field. load copies the configured path into the field. save requires a file, checks its
 * version using the settings object, and stores it only after both pass. Each failure becomes a
 * FormException tied to the path field, so the error can point at that field.
 */
package norterex;

import java.io.File;

import javax.swing.JComponent;

public final class GitExecutablePreferences implements TitledComponent {

  private final TaskRunner2 settings;
  private final FileChooserField2 pathField;

  public GitExecutablePreferences( TaskRunner2 settings, ParentWindow parentWindow ) {
    this.settings = settings;
    pathField = new FileChooserField2( getTitle(), ExecutablePathPanel.createExecutableChooserModel(), parentWindow );
  }

  public String getTitle() {
    return SetupStrings.getGitExecutableLabel();
  }

  public JComponent getComponent() {
    MnemonicAssigner ma = MnemonicAssigner.createAutoFlush();
    // The path field registers with the assigner before the form is built.
    pathField.addTo( ma );

    // One column; two rows with a gap between them. The hint label goes in row 0 and the path
    // field in row 2, which is why indices 0 and 2 are used.
    FormBuilder form = new FormBuilder();
    form.addFillColumn();
    form.addRow();
    form.addRelatedGapRow();
    form.addRow();
    form.add( Field2.createWrappedLabel( "In order to use all NorteRex functionality, you need to have command line Git installed on your system. "
                                    + "Provide here the full path to the installed 'git' executable.", UiFonts.getHintFont(), 400 ), 0, 0 );
    form.add( pathField.getComponent(), 2, 0 );
    return form.getComponent();
  }

  public void load( GitSettings config ) {
    pathField.setFile( config.getGitExecutable() );
  }

  public void save( GitSettings config ) throws FormException {
    File executable = pathField.getFile();
    // An empty field stops the save here, before any version check runs.
    if( executable == null ) {
      throw new FormException( pathField,
                               "Please specify the Git executable.",
                               "You need to install the Git command line tool on your system to be able to use NorteRex." );
    }
    try {
      // A failed check is rethrown with its own message as the detail text; because the setter
      // below is reached only on success, the configuration keeps its old path.
      GitVersionCheck.checkVersion( executable, settings );
    } catch( ProgramException x ) {
      throw new FormException( pathField,
                               "The specified Git executable is not valid or too old.",
                               x.getMessage() );
    }
    config.setGitExecutable( executable );
  }

}
