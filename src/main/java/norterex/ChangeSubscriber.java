/*
 * Keeps a tree of OrderedTreeNode objects in step with repository events. Status and repository
 * events are handed as tasks to EdtUtil.runOnEdt. A commit-selection event finishes the pending
 * update of the TreeExpansionScheduler built in the constructor. The static applyChanges walks the
 * StateChange children of a NodeWithChildren and, by change type, adds, removes or places nodes
 * and items under a root. It asks the scheduler for a refresh after each edit, and every path is
 * resolved through findOrCreateNode.
 */
package norterex;

import java.util.Iterator;
import java.util.Set;

final class ChangeSubscriber implements SelectionListener7 {

  public static ChangeSubscriber create( NodeRegistry context, TreeTablePanel browserPanel ) {
    ChangeSubscriber result= new ChangeSubscriber( context, browserPanel );
    return result;
  }

  final NodeRegistry owner;
  private final TreeTablePanel source;
  final TreeExpansionScheduler refresher;

  private ChangeSubscriber( NodeRegistry owner, TreeTablePanel source ) {
    this.owner= owner;
    this.source= source;
    refresher = new TreeExpansionScheduler( source, new ItemListCopier( this ) );
  }

  public void onCommitChanged( Entry repository ) {
  }

  public void onStatusChanged( BranchNodeWrapper selectionModel ) {
    EdtUtil.runOnEdt( new ReloadTask( this ) );
  }

  public void onRepositoryChanged( NodeWithChildren remove ) {
    EdtUtil.runOnEdt( new DelayedRefresh( this, remove ) );
  }

  public void onCommitSelectionChanged( Entry file, Set forceRefresh ) {
    refresher.finishUpdate();
  }

  static void applyChanges( DirectoryNode2 root,
                                    NodeWithChildren task,
                                    TreeExpansionScheduler scheduled )
  {
    for( Iterator iter= task.getChildren().iterator(); iter.hasNext(); ){
      // Each child must be a StateChange or the cast throws ClassCastException; types other than
      // the three tested are passed over with no refresh.
      StateChange stateChange = ( StateChange )iter.next();
      ChangeType type= stateChange.getType();
      if( type == ChangeType.MODIFIED ){
        applyAdd( ( OrderedTreeNode )root, stateChange, scheduled );
      } else if( type == ChangeType.REMOVED ){
        applyRename( root, stateChange, scheduled );
      } else if( type == ChangeType.ADDED ){
        applyCopy( root, stateChange, scheduled );
      }
    }
  }

  private static void applyAdd( OrderedTreeNode childContainer,
                                StateChange stateChange,
                                TreeExpansionScheduler scheduled )
  {
    RepositoryContext5 subject= stateChange.getSubject();
    UnixPath path= subject.getLocalInfo();
    // A read-only subject gets the node at its full path, found or created, with its repository
    // store as row data. Any other subject leaves the tree as is and only asks for a forced
    // refresh.
    if( subject.isReadOnly() ){
      OrderedTreeNode back= findOrCreateNode( childContainer, path, true );
      back.setRowInfo( subject.getRepositoryStore() );
      scheduled.requestRefresh();
    } else {
      scheduled.requestForcedRefresh();
    }
  }

  private static void applyRename( DirectoryNode2 root,
                                   StateChange stateChange,
                                   TreeExpansionScheduler scheduled )
  {
    RepositoryContext5 subject=stateChange.getSubject();
    UnixPath path=subject.getLocalInfo();
    UnixPath parentPath= path.getParentPath();
    // Passing false means a missing first segment yields null and the change is dropped. Deeper
    // missing levels are still created, since findOrCreateNode recurses with true.
    OrderedTreeNode base= findOrCreateNode( root, parentPath, false );
    if( base == null ){
      return;
    }
    if( subject.isReadOnly() ){
      // A read-only subject is a node of its own, found by its path relative to the parent and
      // removed as a child. Any other subject is an item of the parent and is removed with
      // removeItem.
      OrderedTreeNode back= findOrCreateNode( base, path.relativeSuffix( parentPath ), false );
      if( back != null ){
        base.removeChild( back );
        scheduled.requestRefresh();
      }
    } else {
      base.removeItem( subject.getSettings() );
      scheduled.requestRefresh();
    }
  }

  private static void applyCopy( DirectoryNode2 root,
                                 StateChange stateChange,
                                 TreeExpansionScheduler scheduled )
  {
    RepositoryContext5 subject=stateChange.getSubject();
    UnixPath path=subject.getLocalInfo();
    UnixPath parent= path.getParentPath();
    // Same as the read-only MODIFIED case. A non-read-only subject is added as an item to its
    // parent node, which is created along the path if absent.
    if( subject.isReadOnly() ){
      OrderedTreeNode back=findOrCreateNode( root, path, true );
      back.setRowInfo( subject.getRepositoryStore() );
      scheduled.requestRefresh();
    } else {
      findOrCreateNode( root, parent, true ).addItem( subject.getSettings() );
      scheduled.requestRefresh();
    }
  }

  // Descends along the path; missing nodes are created only if requested for the first segment.
  private static OrderedTreeNode findOrCreateNode( OrderedTreeNode root,
                                                   UnixPath excessReference,
                                                   boolean createIfNeeded )
  {
    if( excessReference.isRoot() ){
      return root;
    }
    // partParent's name is matched against root's items. On a match the search continues in that
    // child with the rest of the path after partParent. The new node's path, if one is needed, is
    // partParent resolved against root.getRoot().
    UnixPath partParent= excessReference.getParent();
    for( Iterator iter= root.getItems().iterator(); iter.hasNext(); ){
      OrderedTreeNode node =( OrderedTreeNode )iter.next();
      if( node.getName().equals( partParent.getName() ) ){
        return findOrCreateNode( node, excessReference.relativeSuffix( partParent ), true );
      }
    }
    if( !createIfNeeded ){
      return null;
    }
    OrderedTreeNode back=OrderedTreeNode.createNode( root, UnixPath.resolve( root.getRoot(), partParent ) );
    root.addChild( back );
    return findOrCreateNode( back, excessReference.relativeSuffix( partParent ), true );
  }

}
