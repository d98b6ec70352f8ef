/*
 * Shared look for a combo box's arrow button. After the flat button paints itself, paint draws the
 * arrow icon and, unless the button reports isEditable, the combo's selected item through the
 * combo's own list renderer, coloured for pressed, disabled or normal state and sized to leave
 * room for the arrow; a focus ring follows when the combo owns focus.
 */
package norterex;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;

public final class ComboBoxButtonUI extends FlatButtonUI {
	  /**
	   * One instance serves every component, as createUI returns it for all, so it must not store
	   * per-component state.
	   */
	  private static final ComboBoxButtonUI instance= new ComboBoxButtonUI();

	  public static ComponentUI createUI( final JComponent c ) {
	    return instance;
	  }

	  @Override
	  public void paint( final Graphics grf, final JComponent component ) {
	    super.paint( grf, component );
	    ComboArrowButton arrowButton= ( ComboArrowButton )component;
	    JComboBox comboBox= arrowButton.getComboBox();
	    Icon arrowIcon= arrowButton.getArrowIcon();
	    // isHovered holds isEditable; when true only the centred arrow is painted and the selected
	    // item is skipped.
	    boolean isHovered= arrowButton.isEditable();
	    boolean leftToRight= comboBox.getComponentOrientation().isLeftToRight();
	    Insets buttonInsets= arrowButton.getInsets();
	    int areaWidth= arrowButton.getWidth() - (buttonInsets.left + buttonInsets.right);
	    int areaHeight= arrowButton.getHeight() - (buttonInsets.top + buttonInsets.bottom);
	    // With no inner area left after insets, only the flat button's own painting remains.
	    if (areaHeight < 1 || areaWidth < 1) {
	      return;
	    }
	    int left= buttonInsets.left;
	    int top= buttonInsets.top;
	    int iconWidth = 0;
	    if ( arrowIcon != null ) {
	    	iconWidth = arrowIcon.getIconWidth();
		    int iconHeight = arrowIcon.getIconHeight();
		    int iconLeft;
		    int iconTop;
		    if( isHovered ) {
		      // Centred on the whole button, ignoring insets: a 20-pixel-wide button and an
		      // 8-pixel icon give iconLeft 10 - 4 = 6.
		      iconLeft = (((arrowButton.getWidth()) / 2) - (iconWidth / 2));
	          iconTop = (((arrowButton.getHeight()) / 2) - (iconHeight / 2));
	        } else {
	          // Right-aligned inside the insets for left-to-right, else left-aligned: left 2,
	          // areaWidth 30 and icon width 8 give 2 + 30 - 1 - 8 = 23.
	          iconLeft = ( leftToRight ? left + areaWidth - 1 - iconWidth : left );
	          // Vertically centred in the inner area: top 2, areaHeight 17 and icon height 6 give
	          // 2 + 8 - 3 = 7.
	          iconTop = top + ( top + areaHeight - 1 - top ) / 2 - iconHeight / 2;
	        }
		    arrowIcon.paintIcon( arrowButton, grf, iconLeft, iconTop );
	    }
	    if( !isHovered ) {
	      ListCellRenderer renderer= comboBox.getRenderer();
	      ButtonModel model= arrowButton.getModel();
	      boolean isPressed= model.isPressed();
	      // Index -1 marks the value as not a list row; the pressed state is passed as selection
	      // and focus is always false.
	      Component rendererComp
	        = renderer.getListCellRendererComponent( arrowButton.getList(),
	                                                 comboBox.getSelectedItem(),
	                                                 -1,
	                                                 isPressed,
	                                                 false );
	      rendererComp.setFont( arrowButton.getRendererPane().getFont() );
	      // Only an opaque button gets a renderer background in the pressed and disabled cases;
	      // the normal case sets the armed colour regardless.
	      if( model.isArmed() && model.isPressed() ) {
	        if( arrowButton.isOpaque() ) {
	          rendererComp.setBackground( UIManager.getColor( "Button.select" ) );
	        }
	        rendererComp.setForeground( comboBox.getForeground() );
	      } else if( !comboBox.isEnabled() ) {
	        if( arrowButton.isOpaque() ) {
	          rendererComp.setBackground( UIManager.getColor( "ComboBox.disabledBackground" ) );
	        }
	        rendererComp.setForeground( UIManager.getColor( "ComboBox.disabledForeground" ) );
	      } else {
	        rendererComp.setForeground( comboBox.getForeground() );
			rendererComp.setBackground( getArmedColor() );
	      }
	      // Width left for the item: areaWidth 30, right inset 2 and icon width 8 leave 20; with
	      // no icon only the right inset is taken.
	      int widthWithoutArrow = areaWidth - ( buttonInsets.right + iconWidth );
	      if( leftToRight ) {
	        arrowButton.getRendererPane()
	          .paintComponent( grf, rendererComp, arrowButton, left, top, widthWithoutArrow, areaHeight );
	      } else {
	        // Right-to-left places the item after the icon, which sits at the left edge.
	        arrowButton.getRendererPane()
	          .paintComponent( grf, rendererComp, arrowButton, left + iconWidth, top, widthWithoutArrow, areaHeight );
	      }
	    }
	    if( comboBox.isFocusOwner() ) {
	      paintFocusRing( grf, arrowButton );
	    }
	  }

	  /**
	   * Empty, so the default focus drawing is suppressed and focus appears only through
	   * paintFocusRing in paint.
	   */
	  @Override
	  protected void paintFocus( final Graphics grf,
	                             final AbstractButton button,
	                             final Rectangle viewRect,
	                             final Rectangle textRect,
	                             final Rectangle iconRect )
	  {
	    // do nothing
	  }

	}
