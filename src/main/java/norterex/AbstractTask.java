/*
 * Abstract page panel whose subclasses must implement attachCurrent; the view model is passed
 * straight to the base panel.
 */
package norterex;

public abstract class AbstractTask extends BasePagePanel {

  protected AbstractTask(ViewModel eventHandler) {
    super(eventHandler);
  }

  public abstract void attachCurrent();
}
