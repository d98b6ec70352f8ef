/*
 * Index lookup that hands the work to a `CountingCallable` on the event dispatch thread.
 * `computeIndex` gives access to the inherited lookup.
 */
package norterex;

class DelegatingIndexer extends DelegatingHandler {
  final ActionContext3 owner;

  public DelegatingIndexer(ActionContext3 owner, ParentWindow delegate) {
    super(delegate);
    this.owner = owner;
  }

  public int indexOf(Form form) {
    return (Integer) EdtUtil.callOnEdt(new CountingCallable(this, form));
  }

  final int computeIndex(Form form) {
    return super.indexOf(form);
  }
}
