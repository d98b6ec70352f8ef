/*
 * Runnable that loads the items into the owning task's project table and, when there is at least
 * one item, selects row 0.
 */
package norterex;

import java.util.List;

class SelectionUpdater2 implements Runnable
{
  final List items;
  final ProjectListTask owner;

  SelectionUpdater2( final ProjectListTask task, final List items )
  {
    this.owner = task;
    this.items = items;
  }

  public void run()
  {
    this.owner.owner.projectTable.setRows( this.items );

    // select first item
    if( this.items.size() > 0 )
    {
      this.owner.owner.table.getSelectionModel().setSelectionInterval( 0, 0 );
    }
  }
}
