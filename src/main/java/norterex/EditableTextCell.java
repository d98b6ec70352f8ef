/*
 * A text cell whose JTextField is created on first request and then reused as both the text
 * component and the displayed component. Creation tags the field with this cell under OWNER_KEY,
 * installs the context menu and label binding, starts it at 10 columns and adds
 * select-all-on-focus. The editable flag is held here and reported by isEditable; setEditable only
 * stores it and does not touch the field.
 */
package norterex;

import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

public class EditableTextCell extends FilteredTextField {

  public static final Object OWNER_KEY = new Object();

  private JTextField textField;
  /**
   * Starts from the superclass's answer, read while the fields are initialized, before the
   * constructor body.
   */
  private boolean editable = super.isEditable();

  public EditableTextCell( String initialValue ) {
    super( initialValue );
  }

  @Override
  public JTextComponent getTextComponent() {
    return getTextField();
  }

  @Override
  protected JComponent createComponent() {
    return getTextComponent();
  }

  @Override
  protected void fillContextMenu( MenuBuilder2 menu ) {
    menu.addAction( TextActions.createUndoAction( textField ) );
    menu.updateSeparatorState();
    menu.addAction( TextActions.createCutAction( textField ) );
    menu.addAction( TextActions.createCopyAction( textField ) );
    menu.addAction( TextActions.createPasteAction( textField ) );
    menu.updateSeparatorState();
    menu.addAction( TextActions.createSelectAllAction( textField ) );
  }

  @Override
  public boolean isEditable() {
    return editable;
  }

  public final JTextField getTextField() {
    if( textField == null ) {
      textField = createTextField();
      textField.addFocusListener( SelectAllOnFocus.getInstance() );
    }
    return textField;
  }

  public void setColumnCount( int columns ) {
    getTextField().setColumns( columns );
    // With a positive count the current preferred size becomes the minimum, so layouts cannot
    // shrink the field below that many columns; zero or less leaves the minimum alone.
    if( columns > 0 ) {
      getTextField().setMinimumSize( getTextField().getPreferredSize() );
    }
  }

  public void setFixedWidth( int width ) {
    JTextField textField = getTextField();
    // Columns are cleared first so the given width alone sets the size; the height is taken from
    // the minimum size.
    textField.setColumns( 0 );
    Dimension size = textField.getMinimumSize();
    UiUtils.setFixedSize( textField, new Dimension( width, size.height ) );
  }

  public void setEditable( boolean editable ) {
    this.editable = editable;
  }

  protected JTextField createTextField() {
    JTextField result = TextUndoSupport.createTextField();
    result.putClientProperty( OWNER_KEY, this );
    ContextMenuSupport.install( result, this, false );
    bindLabel( result );
    result.setColumns( 10 );
    return result;
  }
}
