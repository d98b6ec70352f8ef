package norterex;

/**
 * Thrown when the input of a form is not valid. It names the component holding the bad input, a
 * message for the user and a help text telling how to fix it. An exception without message
 * stops the action silently, for example when the user has cancelled it.
 */
@SuppressWarnings("serial")
public class FormException extends Exception {

  /**
   * Stops the action without telling the user anything, as the reason is known to him.
   */
  public static FormException empty() {
    return new FormException();
  }

  /**
   * Stops the action because the user cancelled it.
   */
  public static FormException cancel() {
    return new FormException();
  }

  /**
   * Stops the action without a message of its own, as the failure was reported already.
   */
  public static FormException create() {
    return new FormException();
  }

  private final Object component;
  private final String helpText;

  public FormException() {
    this(null, null, null);
  }

  public FormException(Object component, String message) {
    this(component, message, null);
  }

  public FormException(Object component, String message, String helpText) {
    super(message);
    this.component = component;
    this.helpText = helpText;
  }

  /**
   * Returns the component (or panel) holding the invalid input, or <code>null</code>.
   */
  public Object getComponent() {
    return component;
  }

  /**
   * Returns the text telling how to fix the input, or <code>null</code>.
   */
  public String getHelpText() {
    return helpText;
  }
}
