/*
 * Answers a search by having the owner's selected node filter the owner's items with the given
 * text, include flag and context menu.
 */
package norterex;

import java.util.List;

class SearchResultProvider implements ListProvider {

  final TreeTablePanel owner;

  SearchResultProvider(final TreeTablePanel owner) {
    this.owner = owner;
  }

  public List find(final String filterText, final boolean include) {
    return owner.selectedNode.filter(owner.items, filterText, include, owner.contextMenu);
  }

}
