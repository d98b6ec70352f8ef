package norterex;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.plaf.UIResource;

/**
 * Check icon of radio button menu items: a round dot, shown only while the item is selected. It
 * takes the menu item foreground, the disabled foreground on disabled items, and the color the
 * menu item UI has set (the selection foreground) on armed items.
 */
final class RadioDotIcon implements Icon, UIResource {
  private static final int SIZE = 10;
  private static final int DOT_SIZE = 6;

  final NorteRexLookAndFeel owner;
  private final Color foreground;
  private final Color disabledForeground;

  RadioDotIcon( NorteRexLookAndFeel owner, Color foreground, Color disabledForeground ) {
    this.owner = owner;
    this.foreground = foreground;
    this.disabledForeground = disabledForeground;
  }

  public void paintIcon( Component c, Graphics g, int x, int y ) {
    if( !(c instanceof AbstractButton) ) {
      return;
    }
    ButtonModel model = ((AbstractButton)c).getModel();
    if( !model.isSelected() ) {
      return;
    }

    Graphics2D g2 = (Graphics2D)g.create();
    try {
      if( !model.isEnabled() ) {
        if( disabledForeground != null ) {
          g2.setColor( disabledForeground );
        }
      } else if( !model.isArmed() && foreground != null ) {
        g2.setColor( foreground );
      }
      g2.setRenderingHint( RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON );
      int offset = (SIZE - DOT_SIZE) / 2;
      g2.fillOval( x + offset, y + offset, DOT_SIZE, DOT_SIZE );
    } finally {
      g2.dispose();
    }
  }

  public int getIconWidth() {
    return SIZE;
  }

  public int getIconHeight() {
    return SIZE;
  }
}
