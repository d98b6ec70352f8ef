package norterex;

import java.io.File;
import java.text.MessageFormat;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Tells the user that an internal error was logged to a bug report file and asks to send that file
 * by e-mail. The file path can be copied, and the e-mail action opens the mail client with address,
 * subject and a body that names the file.
 */
final class BugReportDialog extends ButtonPanelForm {

  static final TraceLogger helpTopic = ServiceLocator.find("q.bugReportDialog");

  private final String header;
  private final String message;
  private final String thanks;
  final File logFile;
  final String emailAddress;
  final String subject;
  final String body;

  /**
   * The body template gets the path of the log file for {0}.
   */
  BugReportDialog(String title, String header, String message, File logFile, String thanks,
                  String emailAddress, String subject, String bodyTemplate) {
    setTitle(title);
    this.header = header;
    this.message = message;
    this.logFile = logFile;
    this.thanks = thanks;
    this.emailAddress = emailAddress;
    this.subject = subject;
    this.body = MessageFormat.format(bodyTemplate, new Object[] {logFile.getAbsolutePath()});
  }

  @Override
  protected JButton createButton(ButtonBarBuilder builder) {
    final DescriptorAction mailAction = new DescriptorAction(this);
    mailAction.setName("Send E-Mail");
    builder.createButton(mailAction, DialogOption.OTHER);
    // Closing is the only outcome; the caller does not look at the result.
    return builder.createButton(new DeferredCall(this, UiMessages.getClose(), 2), DialogOption.AFFIRMATION);
  }

  @Override
  protected JComponent createPanel() {
    final String path = logFile.getAbsolutePath();

    final JLabel headerLabel = new JLabel(header);
    headerLabel.setFont(UiFonts.getEmphasizedFont());

    final JTextField pathField = new JTextField(path);
    pathField.setEditable(false);

    final OpenStringAction copyAction = new OpenStringAction(this, path);
    copyAction.setName("Copy");
    final JButton copyButton = ActionButtonFactory.createButton(copyAction);

    // Columns: text (stretching), gap, copy button. Rows: header, message, path, thanks, with
    // row gaps between them.
    final FormLayout form = new FormLayout();
    form.getHeightGap();
    form.getMinHeight();
    form.getBottomGap();
    form.getLeftGap();
    form.getWidthGap();
    form.getLeftGap();
    form.getWidthGap();
    form.getLeftGap();
    form.getWidthGap();
    form.getLeftGap();
    form.add(headerLabel, 0, 0, 1, 3);
    form.add(createTextArea(message), 2, 0, 1, 3);
    form.add(pathField, 4, 0);
    form.add(copyButton, 4, 2);
    form.add(createTextArea(thanks), 6, 0, 1, 3);
    return form.getComponent();
  }

  private static JTextArea createTextArea(String text) {
    final JTextArea textArea = new JTextArea(text);
    textArea.setEditable(false);
    textArea.setFocusable(false);
    textArea.setOpaque(false);
    textArea.setBorder(UiUtils.emptyBorder);
    textArea.setFont(UiFonts.getSystemFont());
    // A fixed column count gives the wrapped text its width.
    textArea.setColumns(50);
    textArea.setLineWrap(true);
    textArea.setWrapStyleWord(true);
    // Laid out at that width once, so the preferred height is that of the wrapped lines before the
    // dialog is packed.
    textArea.setSize(textArea.getPreferredSize());
    return textArea;
  }
}
