package norterex;

import javax.swing.JComponent;
import javax.swing.JFrame;

/**
 * Panel showing status messages and a progress indicator.
 */
public final class ProgressPanel2 implements Request, MessageSink2
{
  /**
   * Fixed keys for the status entries. accept() writes under progressKey and showMessage() sets
   * under detailKey.
   */
  private static final Comparable statusKey = new IntKey(0);
  private static final Comparable progressKey = new IntKey(1);
  private static final Comparable detailKey = new IntKey(2);

  private final EntryListener entries;
  private final ScaleControl scale;
  private final JComponent panel;

  /**
   * Creates the status label and the progress indicator.
   */
  public ProgressPanel2( final ScaleControl progressIndicator )
  {
    final ToolBarBuilder builder = new ToolBarBuilder();
    // The entry list starts with the ready status, and the indicator is added after it.
    this.entries = builder.addButton(
      StatusText.getReadyStatus() );
    this.scale = builder.addComponent(
      progressIndicator );
    this.panel = builder.getComponent();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void accept( final String message )
  {
    this.entries.addEntry( progressKey, message );
  }

  public void setProgress( final double value )
  {
    this.scale.setScale( value );
  }

  public void showMessage(
    final String message )
  {
    // Must run on the event dispatch thread.
    EdtUtil.assertEdt();
    this.entries.setEntryNow( detailKey, message );
  }

  public JComponent getPanel()
  {
    return this.panel;
  }

  public void attachTo( final JFrame frame )
  {
    // Installs the menu tooltip listener on the frame, with this panel as its target.
    MenuTooltipListener.install( frame, this );
  }
}
