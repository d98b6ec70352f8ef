/*
 * Records panel settings whose store calls end in a non-fatal RejectedValueException instead of
 * letting it escape. Each store method goes through the superclass setObjectAs with a datatype,
 * rethrows fatal rejections and otherwise appends the object to a failures list.
 */
package norterex;

import java.util.ArrayList;
import java.util.List;

class FailureCollectingWriter
extends AbstractSettingsStore {

  private final List failures = new ArrayList();
  private final PanelSettings target;

  FailureCollectingWriter(PanelSettings target) {
    super(EMPTY);
    this.target = target;
  }

  /**
   * Rejects only when the object is the very target instance and the datatype is not
   * TypeRegistry.OBJECT; every other combination returns normally.
   */
  @Override
  protected void applyTo(PanelSettings object, CommandSource datatype)
  throws RejectedValueException {
    if ((object != this.target) || (datatype == TypeRegistry.OBJECT))
      return;
    throw new RejectedValueException();
  }

  @Override
  public void setObjectAs(String name, PanelSettings object, CommandSource datatype)
    throws ToolException
  {
    try
    {
      super.setObjectAs(name, object, datatype);
    } catch (RejectedValueException inex) {
      if (inex.isFatal()) {
        throw inex;
      }
      this.failures.add(object);
    }
  }

  @Override
  public void setValue(String name, PanelSettings object)
    throws ToolException
  {
    try
    {
      // Uses TypeRegistry.OBJECT, the one datatype applyTo lets through for the target.
      super.setObjectAs(name, object, TypeRegistry.OBJECT);
    } catch (RejectedValueException inex) {
      if (inex.isFatal()) {
        throw inex;
      }
      this.failures.add(object);
    }
  }

  @Override
  public void putValue(String name, PanelSettings object)
    throws ToolException
  {
    try
    {
      // Uses TypeRegistry.REFERENCE, so applyTo rejects the target here.
      super.setObjectAs(name, object, TypeRegistry.REFERENCE);
    } catch (RejectedValueException inex) {
      if (inex.isFatal()) {
        throw inex;
      }
      this.failures.add(object);
    }
  }

  /**
   * Returns a new array on each call, in recording order; the same object appears again if it
   * failed more than once.
   */
  public PanelSettings[] getFailures() {
    PanelSettings[] result = new PanelSettings[this.failures.size()];
    this.failures.toArray(result);
    return result;
  }
}
