/*
 * Exports a merge panel's diff state as an HTML file. The user picks a target through a chooser
 * restricted to *.html files, and that chooser asks before overwriting or creating directories.
 * The lines are aligned into an HtmlDiffWriter that wraps at 120 columns. A write failure is shown
 * in a dialog instead of being thrown.
 */
package norterex;

import java.io.File;
import java.io.IOException;

public final class HtmlExportAction extends CommandAction {
  private final String title;
  private final String subtitle;

  private final MergePanel document;
  private final ColorScheme3 settings;

  private final ParentWindow parentFrame;

  // constructors

  public HtmlExportAction(MergePanel document,
                          ColorScheme3 settings,
                          String title,
                          String subtitle,
                          ParentWindow parentFrame) {
    this.document = Checks.notNull(document);
    this.settings = Checks.notNull(settings);
    this.title = Checks.notNull(title);
    this.subtitle = Checks.notNull(subtitle);
    this.parentFrame = Checks.notNull(parentFrame);

    setName(SaveTexts.getExportTitle());
    setDescription(SaveTexts.getExportDescription());
  }

  // public methods

  @Override
  public void perform() {
    // The tab width comes from the document's text settings at the moment the action runs.
    exportAsHtml(title, subtitle, document.getDiffState(), settings,
                 document.getModel().getTextSettings().getTabSize(), parentFrame);
  }

  // public methods

  public static void exportAsHtml(String title, String subtitle, AlignmentInput source, ColorScheme3 settings,
                                  int tabWidth, ParentWindow parentFrame) {
    ExtensionCompleter filter;
    FileResolver targetDialog;
    File targetFile;

    filter = new ExtensionCompleter("HTML-files", "*.html");
    targetDialog = FileChooserBase.createWithFilter(filter,
                                                FileCreationCheck.create("Export as HTML-File",
                                                                         parentFrame),
                                                filter, null);
    // A null file means the chooser was cancelled, and nothing is written.
    targetFile = targetDialog.resolveFile(parentFrame, null);
    if (targetFile == null) {
      return; // user canceled
    }

    try {
      HtmlDiffWriter writer;

      writer = new HtmlDiffWriter(targetFile, title, subtitle, settings, tabWidth);
      writer.setWrapWidth(120);
      // The aligner drives the writer, so the file content depends only on the source state and
      // the writer settings.
      LineAligner.align(source, writer);
      writer.close();
    } catch (IOException e) {
      Dialogs.showDialog("Export as HTML-File",
                         "While writing the file\n" + targetFile.getAbsolutePath() + "\nan error occurred.",
                         "Details: " + e.getMessage(),
                         parentFrame);
    }
  }
}
