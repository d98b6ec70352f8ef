/*
 * Builds Swing buttons, toggle buttons and menu items for CommandAction objects and keeps each one
 * in step with its action. Every factory method creates the component, copies the action's current
 * state into it through an adapter, hooks the component's clicks to the action, then registers the
 * adapter as a property change listener. Static helpers make disabled-looking icons by running an
 * image through a platform-dependent ImageFilter.
 */
package norterex;

import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageFilter;
import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.SwingConstants;

/**
 * Creates buttons and menu items bound to command actions.
 */
public final class ActionComponentFactory implements ButtonFactory2
{
  static final TraceLogger actionsLog = ServiceLocator.find( "q.actions" );

  /**
   * Maps a source ImageIcon to its filtered Icon; it is guarded by synchronizing on the map
   * itself, and entries are only ever added.
   */
  private static final Map iconCache = new HashMap();

  public static Icon createIcon( final Image image )
  {
    // macOS uses DisabledImageFilter and every other platform uses GrayImageFilter; each call
    // returns a new ImageIcon.
    return filterIcon( image, Platform2.isMacOs()
      ? DisabledImageFilter.getInstance()
      : GrayImageFilter.getInstance() );
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public JButton createButton( final CommandAction action )
  {
    final JButton button = new JButton();

    button.setOpaque( true );

    final IconButtonBinding adapter = new IconButtonBinding( button );
    // The adapter copies the action's present state before it is registered as a listener, so the
    // button starts correct and then follows later property changes.
    adapter.updateFromAction( action );
    button.addActionListener( action );
    action.addPropertyChangeListener( adapter );

    return button;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public AbstractButton createToggleButton(
    final CommandAction action,
    final boolean hideTextAndIcon,
    final boolean refreshWhenAddedToContainer )
  {
    if( action.getIcon3() == null )
    {
      HashCodes.noOp();
    }

    // Selectable actions get a ToolbarToggleButton that can hold a selected state; all others get
    // a plain ActionButton.
    final AbstractButton button = action.isSelectable()
      ? new ToolbarToggleButton()
      : new ActionButton();

    if( Platform2.isAppleLookAndFeel() )
    {
      button.putClientProperty( "Quaqua.Button.style", "toolBar" );
    }

    button.setVerticalTextPosition( SwingConstants.BOTTOM );
    button.setHorizontalTextPosition( SwingConstants.CENTER );

    final ButtonActionAdapter adapter = new ButtonActionBinder( button, hideTextAndIcon );
    adapter.updateFromAction( action );
    button.setAction( action );
    action.addPropertyChangeListener( adapter );

    if( refreshWhenAddedToContainer )
    {
      // Attached only when the caller asks for a refresh on being added to a container; the
      // ancestor listener is given this factory, the action and the adapter.
      button.addAncestorListener( new ListenerRebinder( this, action, adapter ) );
    }

    return button;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public AbstractButton createCheckBox( final CommandAction action )
  {
    // With q.chooser.button.forceText unset the default is "true", so any action with a non-null
    // name gets a plain small-font JButton. Only an unnamed action, or the property set to another
    // value, falls through to a zero-margin toggle button.
    if( action.getName2() != null
      && "true".equals( System.getProperty( "q.chooser.button.forceText", "true" ) ) )
    {
      final JButton button = createButton( action );
      button.setFont( UiFonts.getSmallFont() );
      return button;
    }

    final AbstractButton button = createToggleButton( action, false, false );
    button.setMargin( new Insets( 0, 0, 0, 0 ) );
    return button;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public JMenuItem createMenuItem( final CommandAction action )
  {
    final JMenuItem menuItem = createItem( action );

    final MenuItemActionAdapter adapter = new MenuItemActionAdapter( menuItem );
    adapter.updateFromAction( action );
    menuItem.addActionListener( action );

    action.addPropertyChangeListener( adapter );

    return menuItem;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public JMenuItem createCheckBoxMenuItem( final CommandAction action )
  {
    final JMenuItem menuItem = createItem( action );

    // Uses MenuItemAdapter rather than the MenuItemActionAdapter of createMenuItem; the rest of
    // the wiring is the same.
    final MenuItemAdapter adapter = new MenuItemAdapter( menuItem );
    adapter.updateFromAction( action );
    menuItem.addActionListener( action );

    action.addPropertyChangeListener( adapter );

    return menuItem;
  }

  /**
   * Picks the item class from the action: not selectable gives a JMenuItem, selectable and checked
   * gives a JRadioButtonMenuItem, and selectable and unchecked gives a JCheckBoxMenuItem. Both
   * toggling kinds start with the action's isSelected value.
   */
  private JMenuItem createItem(
    final CommandAction action )
  {
    JMenuItem menuItem;

    if( !action.isSelectable() )
    {
      menuItem = new JMenuItem();
    }
    else if( action.isChecked() )
    {
      menuItem = new JRadioButtonMenuItem();
      menuItem.setSelected( action.isSelected() );
    }
    else
    {
      menuItem = new JCheckBoxMenuItem();
      menuItem.setSelected( action.isSelected() );
    }
    return menuItem;
  }

  private static Icon getCachedIcon( final ImageIcon icon )
  {
    synchronized( iconCache )
    {
      // On a miss the icon's image is filtered once and stored, so later calls with the same icon
      // return the same Icon instance.
      Icon disabledIcon = (Icon) iconCache.get( icon );
      if( disabledIcon == null )
      {
        disabledIcon = createIcon( icon.getImage() );
        iconCache.put( icon, disabledIcon );
      }
      return disabledIcon;
    }
  }

  private static Icon filterIcon( final Image image, final ImageFilter filter )
  {
    final FilteredImageSource src = new FilteredImageSource( image.getSource(), filter );
    final Image filtered = Toolkit.getDefaultToolkit().createImage( src );
    return new ImageIcon( filtered );
  }
}
