/*
 * A callback that reloads the owning diff viewer panel's model when invoked.
 */
package norterex;

class ReloadListener2 implements Callback4 {

  final DiffViewerPanel owner;

  ReloadListener2(DiffViewerPanel owner) {
    this.owner = owner;
  }

  @Override
  public void invoke() {
    owner.model.reload();
  }

}
