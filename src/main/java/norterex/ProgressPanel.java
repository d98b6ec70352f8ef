/*
 * Progress and cancellation panel for long tasks. Worker threads report progress and messages
 * through setProgress and accept, which store the values under this object's monitor and call
 * trigger. doAction then hands a ProgressUpdater to the event dispatch thread. Cancellation is
 * tracked in a ResettableFlag. When the panel is built with cancel, a disabled stop action and
 * button are created and are enabled through setCancelable. showBusy and hideBusy bracket an
 * operation by swapping the owner window's cursor.
 */
package norterex;

import java.awt.Cursor;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

public class ProgressPanel extends DelayedAction implements Request, Monitor {

  private final ResettableFlag cancelState = new ResettableFlag();
  final JLabel messageLabel = new JLabel( UiMessages.getPleaseWaitLabel() );
  final JProgressBar progressBar;
  final CommandAction cancelAction;
  final JButton cancelButton;

  private Cursor savedCursor;
  /**
   * Latest reported values, written under this object's monitor by setProgress and accept.
   */
  double progress;
  String message;

  public ProgressPanel( boolean cancel ) {
    super( 50, false );
    messageLabel.setFont( UiFonts.getSmallFont() );
    UiUtils.fixPreferredSize( messageLabel );
    progressBar = new JProgressBar( 0, 100 );
    // Without cancel, cancelAction and cancelButton stay null, and getCancelButton then returns
    // null.
    if( cancel ) {
      cancelAction = new ProjectActionRunner( this );
      cancelAction.setName( UiMessages.getStopLabel() );
      cancelAction.setEnabled( false );
      cancelButton = ActionButtonFactory.createButton( cancelAction );
    } else {
      cancelAction = null;
      cancelButton = null;
    }
  }

  @Override
  protected void doAction()
  {
    EdtUtil.runOnEdt( new ProgressUpdater( this ) );
  }

  public final void setProgress( double progress ) {
    synchronized( this ) {
      this.progress = progress;
    }
    trigger();
  }

  public final void accept( String message ) {
    synchronized( this ) {
      this.message = message;
    }
    trigger();
  }

  public boolean isCancelled() {
    return cancelState.isCancelled();
  }

  public void setCancelable( boolean cancelable ) {
    // The flag changes at once. The button state is then updated on the event dispatch thread, and
    // fire queues a focus request there as well.
    cancelState.setPending( cancelable );
    EdtUtil.runOnEdt( new EnableRunnable( this,
                                         cancelable ) );
    fire();
  }

  public JButton getCancelButton() {
    return cancelButton;
  }

  public void fire() {
    EdtUtil.runOnEdt( new FocusRequester( this ) );
  }

  public final JComponent createLayout( boolean separate ) {
    // Without a button only the label and bar are placed. With separate, both span two units and
    // the button goes at 4, 1; otherwise the button is added at 0, 2 with a 3 by 1 span.
    if( cancelButton == null ) {
      FormLayout l = new FormLayout();
      l.getBottomGap();
      l.getLeftGap();
      l.getWidthGap();
      l.getLeftGap();
      l.add( messageLabel, 0, 0 );
      l.add( progressBar, 2, 0 );
      return l.getComponent();
    } else if( separate ) {
      FormLayout l = new FormLayout();
      l.getBottomGap();
      l.getHeightGap();
      l.getLeftGap();
      l.getWidthGap();
      l.getLeftGap();
      l.getWidthGap();
      l.getLeftGap();

      l.add( messageLabel, 0, 0, 1, 2 );
      l.add( progressBar, 2, 0, 1, 2 );
      l.add( cancelButton, 4, 1 );
      return l.getComponent();
    } else {
      FormLayout l = new FormLayout();
      l.getBottomGap();
      l.getMinWidth();
      l.getHeightGap();
      l.getLeftGap();
      l.getWidthGap();
      l.getLeftGap();

      l.add( cancelButton, 0, 2, 3, 1, false, true, true, true );
      l.add( messageLabel, 0, 0, 1, 1, false, true, true, true );
      l.add( progressBar, 2, 0 );
      return l.getComponent();
    }
  }

  public final void showBusy() {
    messageLabel.setText( UiMessages.getPleaseWaitLabel() );
    progressBar.setValue( 0 );
    // The label must already be inside a window, because getWindowAncestor returns null otherwise.
    // hideBusy restores the saved cursor, so the two calls must pair in that order.
    Window window = getOwnerWindow();
    savedCursor = window.getCursor();
    window.setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
  }

  public final void hideBusy() {
    cancelState.reset();
    getOwnerWindow().setCursor( savedCursor );
  }

  public void reset() {
    synchronized( this ) {
      cancelState.complete();
    }
  }

  private Window getOwnerWindow() {
    return SwingUtilities.getWindowAncestor( messageLabel );
  }

}
