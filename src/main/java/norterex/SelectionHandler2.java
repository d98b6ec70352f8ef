/*
 * Refreshes the changes view once a list selection settles. It ignores adjusting events and, while
 * the repository tree is dirty, hands the work to an OwnerRunner queued on the event thread.
 */
package norterex;

import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SelectionHandler2 implements ListSelectionListener
{
  final TreeController repositories;
  final ChangesDiffPanel changeView;

  SelectionHandler2( final ChangesDiffPanel changes, final TreeController repositories )
  {
    this.changeView = changes;
    this.repositories = repositories;
  }

  public void valueChanged( final ListSelectionEvent e )
  {
    if( e.getValueIsAdjusting() )
    {
      return;
    }

    if( this.repositories.getTree().isDirty() )
    {
      // retry later while the repository tree is busy
      SwingUtilities.invokeLater( new OwnerRunner( this ) );
      return;
    }

    this.changeView.refreshSelection();
  }
}
