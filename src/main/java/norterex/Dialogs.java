package norterex;

import java.awt.Image;

import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;

/**
 *  Helper for dialogs.
 *
 */
public class Dialogs {

  /**
   *  Gets the dialog's large icon.
   *
   *  @return   The icon. May be <code>null</code>.
   */
  public static Icon getLargeIcon() {
    return largeIcon;
  }


  /**
   *  Sets the dialog's image.
   *
   *  @param    renderer       The image to be used.
   */
  public static void setImage(Image renderer) {
    // Unlike the icon setters, this may be called more than once; only null is refused.
    image = Checks.notNull(renderer);
  }


  /**
   *  Gets the dialog's image.
   *
   *  @return   The image. May be <code>null</code>.
   */
  public static Image getImage() {
    return image;
  }


  /**
   *  Sets the dialog's large icon.
   *
   *  @param    largeIcon       The icon to be set.
   */
  public static void setLargeIcon(Icon largeIcon) {
    // Each icon may be set only once and must be exactly 64x64; a second call fails the check.
    Checks.check(Dialogs.largeIcon == null);
    Checks.check(largeIcon != null);
    Checks.check(largeIcon.getIconWidth() == 64);
    Checks.check(largeIcon.getIconHeight() == 64);

    Dialogs.largeIcon = largeIcon;
  }


  /**
   *  Gets the dialog's small icon.
   *
   *  @return   The icon. May be <code>null</code>.
   */
  public static Icon getSmallIcon() {
    return smallIcon;
  }


  /**
   *  Sets the dialog's small icon.
   *
   *  @param    smallIcon       The icon to be set.
   */
  public static void setSmallIcon(Icon smallIcon) {
    // Set once only, and the icon must be exactly 32x32.
    Checks.check(Dialogs.smallIcon == null);
    Checks.check(smallIcon != null);
    Checks.check(smallIcon.getIconWidth() == 32);
    Checks.check(smallIcon.getIconHeight() == 32);

    Dialogs.smallIcon = smallIcon;
  }


  /**
   *  Creates and returns a {@link Form form} with a
   *  check option. Can be used asynchronously.
   *
   *  @param    title           The dialog's title.
   *  @param    shortMessage    The short message in markup.
   *  @param    longMessage     The detailed message in markup.
   *  @param    checkOption     <code>null</code> or a check element.
   *
   *  @return   The newly created form.
   */
  public static Form createCheckOption(String title, String shortMessage, String longMessage, JCheckBox checkOption) {
    // Form creation is run on the event dispatch thread through EdtUtil, which is what makes these
    // factory methods callable from other threads.
    return (Form) EdtUtil.callOnEdt(new CheckOptionDialogFactory(title,
                                                                                shortMessage,
                                                                                longMessage,
                                                                                checkOption));
  }


  /**
   *  Creates and returns a {@link Form form}. Can be used asynchronously.
   *
   *  @param    title           The dialog's title.
   *  @param    shortMessage    The short message in markup.
   *  @param    longMessage     The detailed message in markup.
   *
   *  @return   The newly created form.
   */
  public static Form createOption(String title, String shortMessage, String longMessage) {
    return (Form) EdtUtil.callOnEdt(new OptionDialogFactory(title, shortMessage, longMessage));
  }


  /**
   *  Creates and returns an informative {@link Form form}.
   *  Can be used asynchronously.
   *
   *  @param    title           The dialog's title.
   *  @param    shortMessage    The short message in markup.
   *  @param    longMessage     The detailed message in markup.
   *
   *  @return   The newly created form.
   *
   */
  public static Form createInfoOption(String title, String shortMessage, String longMessage) {
    return (Form) EdtUtil.callOnEdt(new InfoOptionDialogFactory(title, shortMessage, longMessage));
  }


  /**
   *  Creates and returns a {@link Form form} with a
   *  confirmation request. Can be used asynchronously.
   *
   *  @param    title           The dialog's title.
   *  @param    shortMessage    The short message in markup.
   *  @param    longMessage     The detailed message in markup.
   *  @param    OkText          The confirming button text.
   *  @param    cancel          <code>true</code> for a warning, <code>false</code> for a question.
   *  @param    checkOption     <code>null</code> or a check element.
   *
   *  @return   The newly created form.
   *
   *  @see  #isConfirmed( Form, ParentWindow )
   */
  public static Form createChoiceOption(
    String title,
    String shortMessage,
    String longMessage,
    String OkText,
    boolean cancel,
    JCheckBox checkOption)
  {
    // A warning dialog passes false as the centerButton flag and a question passes true; the
    // alternate button is always the shared Cancel text.
    return createCustomOption(
      cancel ? MessagePanel.WARNING : MessagePanel.QUESTION,
      title, shortMessage, longMessage, OkText, UiMessages.getCancel(), !cancel, checkOption);
  }


  /**
   *  Creates and returns a {@link Form form} with an
   *  option picking request. Can be used asynchronously.
   *
   *  @param    kind            The kind of dialog.
   *  @param    title           The dialog's title.
   *  @param    shortMessage    The short message in markup.
   *  @param    longMessage     The detailed message in markup.
   *  @param    mainText        The text of the main button.
   *  @param    alternateText   The text of the alternative button.
   *  @param    centerButton    Flag passed on to the dialog.
   *  @param    checkOption     <code>null</code> or a check element.
   *
   *  @return   The newly created form.
   *
   *  @see  #isConfirmed( Form, ParentWindow )
   */
  public static Form createCustomOption(
    SettingKind kind,
    String title,
    String shortMessage,
    String longMessage,
    String mainText,
    String alternateText,
    boolean centerButton,
    JCheckBox checkOption)
  {
    return (Form) EdtUtil.callOnEdt(new PendingDialogFactory(title,
                                                                                      shortMessage,
                                                                                      longMessage,
                                                                                      kind,
                                                                                      mainText,
                                                                                      alternateText,
                                                                                      centerButton,
                                                                                      checkOption));
  }


  /**
   *  Creates and returns a {@link Form form} with
   *  a two option picking request. Can be used asynchronously.
   *
   *  @param    title           The dialog's title.
   *  @param    shortMessage    The short message in markup.
   *  @param    longMessage     The detailed message in markup.
   *  @param    alternateText   The button text for the first option.
   *  @param    OkText          The button text for the second option.
   *  @param    cancel          Flag passed on to the dialog.
   *
   *  @return   The newly created form.
   */
  public static Form createButtonOption(
    String title,
    String shortMessage,
    String longMessage,
    String alternateText,
    String OkText,
    boolean cancel)
  {
    return (Form) EdtUtil.callOnEdt(new ButtonOptionDialogFactory(
      title, shortMessage, longMessage, alternateText, OkText, cancel));
  }


  /**
   *  Shows the dialog and tells whether it was confirmed, that is
   *  whether the result is <code>2</code>.
   *
   *  @param  dialog    The dialog to show.
   *  @param  owner     The parent window.
   *
   *  @return   <code>true</code> if the confirmation option was chosen.
   */
  public static boolean isConfirmed(Form dialog, ParentWindow owner) {
    // Confirmation means showForm returned exactly 2; any other result, including closing the
    // dialog, counts as not confirmed.
    return (owner.indexOf(dialog) == 2);
  }


  /**
   *  Shows a dialog asking the user to confirm an action.
   *
   *  @param    title           The dialog's title.
   *  @param    shortMessage    The short message in markup.
   *  @param    longMessage     The detailed message in markup.
   *  @param    OkText          The button text.
   *  @param    showWarning     <code>true</code> if this is a warning.
   *  @param    owner           The parent window.
   *
   *  @return   <code>true</code> if the user confirmed the dialog.
   */
  public static boolean confirm(
    String title,
    String shortMessage,
    String longMessage,
    String OkText,
    boolean showWarning,
    ParentWindow owner)
  {
    return confirmWithCheck(
      title, shortMessage, longMessage, OkText, showWarning, owner, null);
  }


  /**
   *  Shows a dialog asking the user to confirm an action.
   *
   *  @param    title           The dialog's title.
   *  @param    shortMessage    The short message in markup.
   *  @param    longMessage     The detailed message in markup.
   *  @param    OkText          The button text.
   *  @param    showWarning     <code>true</code> if this is a warning.
   *  @param    owner           The parent window.
   *  @param    checkOption     <code>null</code> or an option to check.
   *
   *  @return   <code>true</code> if the user confirmed the dialog.
   */
  public static boolean confirmWithCheck(
    String title,
    String shortMessage,
    String longMessage,
    String OkText,
    boolean showWarning,
    ParentWindow owner,
    Resettable checkOption)
  {
    // The checkbox exists only when an option is given, and it shows that option's label.
    JCheckBox checkBox = (checkOption != null) ? new JCheckBox(checkOption.getLabel()) : null;
    boolean confirmed = isConfirmed(createChoiceOption(
      title, shortMessage, longMessage, OkText, showWarning, checkBox), owner);

    // Every outcome is logged; warnings are logged at warn level and questions at info level.
    if (showWarning) {
      ServiceLocator.find("q.dialogs")
                     .warn("Show: " + title + " - " + shortMessage + "=" + confirmed);
    } else {
      ServiceLocator.find("q.dialogs")
                     .info("Show: " + title + " - " + shortMessage + "=" + confirmed);
    }

    // The option is reloaded only when the user confirmed and ticked the box; a ticked box on a
    // cancelled dialog does nothing.
    if ((confirmed) && (checkBox != null) && checkBox.isSelected()) {
      checkOption.reload();
    }

    return confirmed;
  }


  /**
   *  Shows an informative dialog displaying a message.
   *
   *  @param    title           The dialog's title.
   *  @param    shortMessage    The short message in markup.
   *  @param    longMessage     The detailed message in markup.
   *  @param    owner           The parent window.
   */
  public static void showDialog(String title, String shortMessage, String longMessage, ParentWindow owner) {
    // Informative dialogs are logged at error level before they are shown.
    ServiceLocator.find("q.dialogs").error("Show: " + title + " - " + shortMessage);
    owner.indexOf(createInfoOption(title, shortMessage, longMessage));
  }


  /**
   *  Shows a dialog displaying a message.
   *
   *  @param    title           The dialog's title.
   *  @param    shortMessage    The short message in markup.
   *  @param    longMessage     The detailed message in markup.
   *  @param    owner           The parent window.
   */
  public static void showDialog2(
    String title,
    String shortMessage,
    String longMessage,
    ParentWindow owner)
  {
    showDialogWithCheck(title, shortMessage, longMessage, owner, null);
  }


  /**
   *  Shows a dialog displaying a message.
   *
   *  @param    title           The dialog's title.
   *  @param    shortMessage    The short message in markup.
   *  @param    longMessage     The detailed message in markup.
   *  @param    owner           The parent window.
   *  @param    checkbox        <code>null</code> or an option to display and check.
   */
  public static void showDialogWithCheck(
    String title,
    String shortMessage,
    String longMessage,
    ParentWindow owner,
    Resettable checkbox)
  {
    ServiceLocator.find("q.dialogs").info("Show: " + title + " - " + shortMessage);
    JCheckBox checkBox = (checkbox != null) ? new JCheckBox(checkbox.getLabel()) : null;
    owner.indexOf(createCheckOption(title, shortMessage, longMessage, checkBox));

    // Unlike confirmWithCheck, the option is reloaded whenever the box is ticked, whatever button
    // closed the dialog.
    if ((checkBox != null) && checkBox.isSelected()) {
      checkbox.reload();
    }
  }


  /**
   *  Shows a dialog displaying a message, logged as a warning.
   *
   *  @param    title           The dialog's title.
   *  @param    shortMessage    The short message in markup.
   *  @param    longMessage     The detailed message in markup.
   *  @param    owner           The parent window.
   */
  public static void showDebugDialog(String title, String shortMessage, String longMessage, ParentWindow owner) {
    // Logged at warn level and shown with the plain option form.
    ServiceLocator.find("q.dialogs").warn("Show: " + title + " - " + shortMessage);
    owner.indexOf(createOption(title, shortMessage, longMessage));
  }


  /**
   *  Shows a dialog offering two options.
   *
   *  @param    title           The dialog's title.
   *  @param    shortMessage    The short message in markup.
   *  @param    longMessage     The detailed message in markup.
   *  @param    okText          Text of the first option.
   *  @param    cancelText      Text of the second option.
   *  @param    showWarning     Whether to show a warning.
   *  @param    owner           The parent window.
   *
   *  @return   <code>8</code> or <code>4</code> for a chosen option,
   *            <code>1</code> otherwise.
   */
  public static int choose(
    String title,
    String shortMessage,
    String longMessage,
    String okText,
    String cancelText,
    boolean showWarning,
    ParentWindow owner)
  {
    int answer = owner.indexOf(createButtonOption(
      title, shortMessage, longMessage, okText, cancelText, showWarning));

    // Only warning dialogs are logged here.
    if (showWarning) {
      ServiceLocator.find("q.dialogs")
                     .warn("Show: " + title + " - " + shortMessage + "=" + answer);
    }

    // Any result other than 8 or 4 is folded into 1, so callers only need to handle three values.
    if ((answer != 8) && (answer != 4)) {
      answer = 1;
    }

    return answer;
  }


  /**
   *  Asks the user to confirm a {@link JFileChooser} dialog and
   *  translates the results into a yes/no answer.
   *
   *  @param    selector      The dialog to be shown.
   *  @param    title         The title to be set.
   *  @param    owner         The parent window of the dialog.
   *
   *  @return   <code>true</code> if the user confirmed the dialog,
   *            <code>false</code> otherwise.
   */
  public static boolean confirmChooser(JFileChooser selector, String title, ParentWindow owner) {
    // Rescans first, so the chooser lists the directory as it is now rather than as it was when
    // the chooser was last shown.
    selector.rescanCurrentDirectory();

    Form dialog = new FileChooserDialog(selector);

    dialog.setTitle(title);

    return isConfirmed(dialog, owner);
  }


// Members
  private static Icon largeIcon;
  private static Icon smallIcon;
  private static Image image;
}
