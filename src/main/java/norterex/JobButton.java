/*
 * The static runJob builds this dialog on the event dispatch thread through PendingRequestFactory
 * and then shows it; setValue replaces the link's URL.
 */
package norterex;

import javax.swing.JButton;

/**
 * Message panel whose main button opens the given URL in the browser, plus a cancel button.
 */
public final class JobButton extends MessagePanel {
   private final String buttonLabel;
   private final BrowserLink editor;

   public static void runJob(String jobId, String param, String caption, String description, String actionLabel, String successMessage, ParentWindow context) {
      // Arguments are passed on by position, so jobId and param arrive as submitJob's title and
      // message.
      submitJob(INFO, jobId, param, caption, description, actionLabel, successMessage, context);
   }

   public JobButton(
      SettingKind icon,
      String title,
      String message,
      String buttonCaption,
      String placeholder,
      String actionLabel,
      ParentWindow contentContext
   ) {
      super(icon, title, message, buttonCaption);
      // Placeholder and window are required; the link is built from the placeholder, the title and
      // the window.
      Checks.notNull((Object) placeholder);
      Checks.notNull(contentContext);
      this.editor = new BrowserLink(placeholder, title, contentContext);
      this.buttonLabel = actionLabel;
   }

   @Override
   protected JButton buildButtons(ButtonBarBuilder builder, MnemonicAssigner em) {
      // The browser button is returned as the main button; the cancel button gets no mnemonic.
      JButton button = builder.createButton(this.editor, DialogOption.OTHER);
      em.addButton(button);
      // The cancel button is labelled with the action label.
      this.addButton(this.buttonLabel, 0, DialogOption.CANCEL, builder, null);
      return button;
   }

   public void setValue(String value) {
      this.editor.setUrl(value);
   }

   private static void submitJob(
      SettingKind icon, String title, String message, String placeholder, String buttonCaption, String actionLabel, String successMessage, ParentWindow context
   ) {
      // The dialog is created on the event dispatch thread, and the confirmation result is not
      // used.
      Form dialog = (Form)EdtUtil.callOnEdt(new PendingRequestFactory(icon, title, message, placeholder, buttonCaption, successMessage, context, actionLabel));
      Dialogs.isConfirmed(dialog, context);
   }
}
