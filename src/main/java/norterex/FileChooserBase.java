/*
 * Chooses and runs a file selection dialog. The static factories pick either the Swing-based
 * FileChooser or one of the local or remote chooser subclasses. resolveFile configures a dialog
 * made by the subclass's createDialog, shows it through Dialogs.isConfirmed and returns the chosen
 * file. It returns null when the dialog is not confirmed.
 */
package norterex;

import java.io.File;

/**
 * Abstract base class for {@link FileResolver} implementations that wrap a {@link RepositoryChooser}.
 */
public abstract class FileChooserBase implements FileResolver {

  private final FileFilterRule context;
  private final FileAcceptor filterSet;
  private final StringConverter fileFilter;
  private final String dialogTitle;


  protected abstract RepositoryChooser createDialog();


  /**
   * Without the Swing chooser, LocalFileChooser is created with no file filter.
   */
  public static FileResolver create(final FileFilterRule context, final FileAcceptor filterSet,
                                      final String dialogTitle) {

    if (useSwingChooser()) {
      return FileChooser.create(dialogTitle, context, filterSet);
    }
    return new LocalFileChooser(context, filterSet, null, dialogTitle);
  }


  public static FileResolver createWithFilter(final FileFilterRule context, final FileAcceptor filterSet,
                                               final StringConverter fileFilter, final String dialogTitle) {

    if (useSwingChooser()) {
      return FileChooser.createWithOption(dialogTitle, context, filterSet, fileFilter);
    }
    // Unlike create, the non-Swing fallback here is a RemoteFileChooser, and it keeps the given
    // file filter.
    return new RemoteFileChooser(context, filterSet, fileFilter, dialogTitle);
  }


  /**
   * @return true if {@link FileChooser} should be used; the "useJFileChooser" system property overrides the default
   */
  public static boolean useSwingChooser() {

    boolean swingChooser = Platform2.isAppleLookAndFeel(); // default depends on the Apple look and feel
    String chooser = System.getProperty("useJFileChooser", null);
    // Only the exact strings "true" and "false" override the default. An unset property or any
    // other value, such as "TRUE" or "yes", keeps the look-and-feel default.
    if (CompareUtils.areEqual(chooser, "true")) {
      swingChooser = true;
    } else if (CompareUtils.areEqual(chooser, "false")) {
      swingChooser = false;
    }
    return swingChooser;
  }


  FileChooserBase(final FileFilterRule context, final FileAcceptor filterSet, final StringConverter fileFilter,
                    final String dialogTitle) {

    this.context = context;
    this.filterSet = filterSet;
    this.fileFilter = fileFilter;
    this.dialogTitle = dialogTitle;
  }


  public File resolveFile(final ParentWindow parentWindow, final File d) {

    RepositoryChooser dialog = createDialog();
    // A null title, or a null context further down, leaves the dialog's own setting in place
    // instead of clearing it.
    if (this.dialogTitle != null) {
      dialog.setTitle(this.dialogTitle);
    }
    dialog.setFilter(this.filterSet);
    dialog.refresh();
    if (this.context != null) {
      dialog.setHandler(this.context);
    }
    dialog.setRules(this.fileFilter);
    // A null d leaves the dialog's starting location untouched.
    if (d != null) {
      if (d.isDirectory()) {
        dialog.setFile(d);
      } else {
        dialog.setDirectory(d);
      }
    }

    // The parent window is attached only while the dialog is shown. The finally block detaches it
    // even if showing throws or the dialog is cancelled.
    dialog.setTask(parentWindow);
    try {

      if (!Dialogs.isConfirmed(dialog, parentWindow)) {
        return null;
      }

    } finally {
      dialog.setTask((ParentWindow)null);
    }

    return dialog.getFile();
  }


}
