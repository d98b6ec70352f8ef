/*
 * Forwards indexOf and onClose to the ParentWindow given at construction; subclasses inherit this
 * forwarding and may override either method.
 */
package norterex;

public abstract class DelegatingHandler
  implements ParentWindow
{
  private final ParentWindow delegate;

  protected DelegatingHandler( ParentWindow delegate)
  {
    this.delegate = Checks.notNull(delegate);
  }

  public int indexOf( Form form)
  {
    return delegate.indexOf(form);
  }

  public void onClose()
  {
    delegate.onClose();
  }
}
