/*
 * Turns tree selections into visits. Each selected path is wrapped in a RepositoryLocation
 * together with the stored context and handed to the visitor with a depth.
 */
package norterex;

import java.util.List;

class ForwardingHandler implements SelectionListener4 {
  final Visitor handler;
  final Context options;
  final GroupedOperation owner;

  ForwardingHandler(GroupedOperation groupedOperation, Visitor visitor, Context fileResolver2) {
    this.owner = groupedOperation;
    this.handler = visitor;
    this.options = fileResolver2;
  }

  public void onSelect(UnixPath unixPath, Depth depth) {
    handler.visit(new RepositoryLocation(options, unixPath), depth);
  }

  /**
   * For each path, visits the path itself at the given depth and then its parent at IMMEDIATES. A
   * path with no parent is visited only once. Two siblings in the list cause their shared parent
   * to be visited twice.
   */
  public void onSelectItems(List list, Depth depth) {
    for(Object o : list) {
      UnixPath unixPath = (UnixPath)o;
      onSelect(unixPath, depth);
      unixPath = unixPath.getParentPath();
      if(unixPath!=null) {
        onSelect(unixPath, Depth.IMMEDIATES);
      }
    }
  }
}
