/*
 * Copies the text of an AutoscrollTree's selected rows to the clipboard when the copy shortcut is
 * pressed, writing one line per selected node.
 */
package norterex;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.KeyStroke;
import javax.swing.tree.TreePath;

class CopyTreeAction implements ActionListener {

  public static void install( AutoscrollTree tree ) {
    CopyTreeAction copyAction = new CopyTreeAction( tree );
    KeyStroke keyStroke = KeyStroke.getKeyStroke( KeyEvent.VK_C, ShortcutModifiers.modifierMask, false );
    // C combined with ShortcutModifiers.modifierMask, and the binding fires only while the tree
    // itself has focus.
    tree.registerKeyboardAction( copyAction, "Copy", keyStroke, JComponent.WHEN_FOCUSED );
  }

  private final AutoscrollTree tree;

  private CopyTreeAction( AutoscrollTree tree ) {
    this.tree = tree;
  }

  public void actionPerformed( ActionEvent actionEvent ) {
    TreePath[] selections = tree.getSelectionPaths();
    StringBuffer buffer = new StringBuffer();
    if( selections != null ) {
      for( int i = 0; i < selections.length; i++ ) {
        TreePath path = selections[ i ];
        Object node = path.getLastPathComponent();
        int row = tree.getRowForPath( path );
        // Renders each node as selected, expanded, leaf and focused, so the copied text is
        // whatever the tree's renderer shows for that row.
        Component renderer = tree.getCellRenderer()
          .getTreeCellRendererComponent( tree, node, true, true, true, row, true );
        buffer.append( StringUtils.trimToEmpty( textOf( renderer ) ) );
        buffer.append( Platform2.getLineSeparator() );
      }
    }
    // Drops the separator appended after the last line. For example, nodes a and b give "a",
    // separator, "b", and with no selection the clipboard receives an empty string.
    if( buffer.length() > 0 ) {
      buffer.setLength( buffer.length() - Platform2.getLineSeparator().length() );
    }
    UiUtils.copyToClipboard( buffer.toString() );
  }

  /**
   * Supports JLabel, TreeCellLabelRenderer and TextProvider renderers; any other component yields
   * null.
   */
  private static String textOf( Component object ) {
    if( object instanceof JLabel ) {
      return ( (JLabel)object ).getText();
    } else if( object instanceof TreeCellLabelRenderer ) {
      return ( (TreeCellLabelRenderer)object ).getJoinedText();
    } else if( object instanceof TextProvider ) {
      return ( (TextProvider)object ).getText();
    } else {
      return null;
    }
  }

}
