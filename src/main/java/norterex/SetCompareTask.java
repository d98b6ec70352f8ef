/*
 * Once the base action performs with a snapshot, passes it to the host's commitSelected together
 * with the item set, callbacks and parent window kept from construction; the set is stored as
 * given.
 */
package norterex;

import java.util.Set;

class SetCompareTask extends BaseAction {
  final Set items;
  final Callbacks selection;
  final ParentWindow context;
  final CommitHandler host;

  SetCompareTask(CommitHandler host, Matcher2 source, ItemFilter filter, ActionContext3 actionContext, Set items, Callbacks selection, ParentWindow context) {
    super(source, filter, actionContext);
    this.host = host;
    this.items = items;
    this.selection = selection;
    this.context = context;
  }

@Override
protected void perform(FileSnapshot snapshot) {
    this.host.commitSelected(snapshot, this.items, this.selection, this.context);
  }
}
