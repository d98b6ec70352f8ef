/*
 * Turns a file-removal request into a BaseAction. The matcher, filter and context go to the base
 * class, which decides when perform runs. The owner, callbacks and window are kept here, and
 * perform hands each snapshot to the owner's removeFiles along with those two kept values.
 */
package norterex;

class ActionForwarder extends BaseAction {

  // **************************************************************************
  // fields
  // **************************************************************************

  final Callbacks model;
  final ParentWindow listener;
  final RemoveFileCommand owner;

  // **************************************************************************
  // init
  // **************************************************************************

  ActionForwarder(RemoveFileCommand owner, Matcher2 source_, ItemFilter requirement, ActionContext3 cx_, Callbacks actionModel, ParentWindow listener) {
    // The base class must be built first, so the owner and models can only be stored after this
    // call.
    super(source_, requirement, cx_);
    this.owner = owner;
    this.model = actionModel;
    this.listener = listener;
  }

  // **************************************************************************
  // BaseAction implementation
  // **************************************************************************

  @Override
  protected void perform(FileSnapshot snapshot) {
    owner.removeFiles(snapshot, model, listener);
  }
}
