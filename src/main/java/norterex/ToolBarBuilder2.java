/*
 * Builds a non-floating, non-focusable Swing toolbar from CommandAction objects, inserting a
 * separator where startGroup marks a new group. Under the Apple look and feel it also sets Quaqua
 * and Apple client properties. The constructor, addButton and reset assert they run on the event
 * thread. create always makes a horizontal bar.
 */
package norterex;

import java.awt.Dimension;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

public final class ToolBarBuilder2 {

	public static ToolBarBuilder2 create( String name, boolean iconOnly) {
		return new ToolBarBuilder2( true, name, iconOnly);
	}

	public static void applyMacStyle( JFrame wrapper, JComponent toolBar) {
		// A null toolbar is allowed and leaves the frame unchanged.
		if(toolBar==null) {
			return;
		}
		if(Platform2.isMacOs106()&&JavaVersion.isJava16OrLater()) {
			wrapper.getRootPane().putClientProperty("apple.awt.brushMetalLook",Boolean.TRUE);
			toolBar.putClientProperty("Quaqua.ToolBar.style","title");
			toolBar.putClientProperty("Quaqua.ToolBar.isDividerDrawn",Boolean.TRUE);
		}
	}

	private final boolean iconOnly;
	private boolean groupStart;
	private final JToolBar toolBar;

	private ToolBarBuilder2( boolean horizontal, String name, boolean iconOnly) {
		EdtUtil.assertEdt();
		this.iconOnly=iconOnly;
		toolBar=new JToolBar(name,horizontal?SwingConstants.HORIZONTAL:SwingConstants.VERTICAL);
		toolBar.setFloatable(false);
		toolBar.setFocusable(false);
		if(Platform2.isAppleLookAndFeel()) {
			// Boolean.getBoolean reads the system property toolBar.rollOver, so rollover is on
			// only when that property is set to true.
			if(Boolean.getBoolean("toolBar.rollOver")) {
				toolBar.setRollover(true);
			}
			toolBar.putClientProperty("Quaqua.ToolBar.isDividerDrawn",Boolean.FALSE);
			if(Platform2.isMacOs106()&&JavaVersion.isJava16OrLater()) {
				toolBar.setOpaque(false);
			}
		}
  }

  public JComponent getComponent() {
    return toolBar;
  }
  
  public String getName(){
	  return toolBar.getName();
  }

	public JComponent addButton( CommandAction action) {
		EdtUtil.assertEdt();
		if( action.getIcon3() != null) {
			Checks.notNullWithMessage( action.getDescription(), "tooltip expected");
		}
		// A separator comes only before the first button after startGroup, and never on an empty
		// bar.
		if( toolBar.getComponentCount() > 0 && groupStart) {
			toolBar.addSeparator();
		}
		groupStart= false;
		AbstractButton result= ActionButtonFactory.createToggleButton( action, iconOnly, true);
		if( Platform2.isAppleLookAndFeel()) {
			result.putClientProperty( "Quaqua.Button.style", null);
		}
		toolBar.add(result);
		// Only buttons with non-empty text are padded; others keep their preferred size.
		if(StringUtils.emptyToNull(result.getText())!=null) {
			padButton(result);
		}
		return result;
	}

	public void startGroup() {
		groupStart= true;
	}

	/**
	 * Removes every button, so the bar can be filled anew; the next button starts no group.
	 */
	public void reset() {
		EdtUtil.assertEdt();
		toolBar.removeAll();
		groupStart= false;
	}

	// Widens buttons with text to at least a square shape.
	private void padButton(AbstractButton button) {
		Dimension size=button.getPreferredSize();
		if(size.width>=size.height) {
			return;
		}
		// For a preferred size of 21 by 30, diff is 9, so 4 pixels go left and 5 right, making the
		// button 30 wide. An odd difference puts the extra pixel on the right.
		int diff=size.height-size.width;
		Border border=new EmptyBorder(0,diff/2,0,(diff+1)/2);
		Border oldBorder=button.getBorder();
		if(oldBorder!=null) {
			// The old border stays outside and the padding goes inside it.
			border=new CompoundBorder(oldBorder,border);
		}
		button.setBorder(border);
	}

}
