/*
 * Customises the Windows look and feel. It swaps many Swing UI delegates for the program's own
 * classes and adjusts margins, borders, selection colours and table stripe colours. Text field
 * delegates, borders and disabled menu colours depend on isClassicStyle, which both defaults
 * methods consult. When the system property windowsLookAndFeel.deactivateAltProcessor is true,
 * initialize removes the Alt key post processor that WindowsRootPaneUI uses, and the component
 * defaults keep mnemonics visible.
 */
package norterex;

import com.sun.java.swing.plaf.windows.WindowsLookAndFeel;
import com.sun.java.swing.plaf.windows.WindowsRootPaneUI;

import java.awt.Color;
import java.awt.KeyEventPostProcessor;
import java.awt.KeyboardFocusManager;
import java.awt.Toolkit;
import java.lang.reflect.Field;

import javax.swing.BorderFactory;
import javax.swing.UIDefaults;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.BorderUIResource;
import javax.swing.plaf.InsetsUIResource;
import javax.swing.plaf.basic.BasicBorders;

public final class NorteRexLookAndFeel extends WindowsLookAndFeel {

  /**
   * Read once at class load. Boolean.getBoolean is true only when the system property equals
   * "true", ignoring case.
   */
  private static final boolean deactivateAltProcessor
    = Boolean.getBoolean( "windowsLookAndFeel.deactivateAltProcessor" );

  /**
   * Classic when swing.noxp is set to any value, or when the desktop property
   * win.xpstyle.themeActive is not Boolean.TRUE, which includes the property being absent.
   */
  public static boolean isClassicStyle() {
    Toolkit toolkit = Toolkit.getDefaultToolkit();
    return    System.getProperty( "swing.noxp" ) != null
           || !Boolean.TRUE.equals( toolkit.getDesktopProperty( "win.xpstyle.themeActive" ) );
  }

  public NorteRexLookAndFeel() {
    // Constructing the look and feel turns on select-all-on-focus globally through
    // SelectAllOnFocus.
    SelectAllOnFocus.setSelectAllEnabled( true );
  }

  @Override
  protected void initClassDefaults( UIDefaults table ) {
    // Superclass defaults are installed first, so the entries below replace the Windows delegates
    // stored under the same keys.
    super.initClassDefaults( table );

    table.putDefaults( new Object[] {
        "ButtonUI",       DisabledAwareButtonUI.class.getName(),
        "CheckBoxUI",     CheckBoxUI.class.getName(),
        "ComboBoxUI",     CustomComboBoxUI.class.getName(),
        "EditorPaneUI",   AntialiasedEditorPaneUI.class.getName(),
        "RadioButtonUI",  CustomRadioButtonUI.class.getName(),
        "SplitPaneUI",    FocuslessSplitPaneUI.class.getName(),
        "TabbedPaneUI",   TabPaneUI.class.getName(),
        "TableUI",        StripedTableUI.class.getName(),
        "TreeUI",         DashedLineTreeUI.class.getName(),
        "TextAreaUI",     TextAreaBackgroundUI.class.getName(),
        "ViewportUI",     OpaqueViewportUI.class.getName()
    } );
    if( isClassicStyle() ) {
      // UIDefaults looks up the "ClassLoader" entry when it loads delegate classes by name. This
      // branch also maps password fields and uses a flat text field UI.
      table.putDefaults( new Object[] {
          "ClassLoader",      getClass().getClassLoader(),
          "PasswordFieldUI",  PasswordFieldUI.class.getName(),
          "TextFieldUI",      FlatTextFieldUI.class.getName()
      } );
    } else {
      // With a theme active, only the text field delegate changes, to a padded variant.
      table.putDefaults( new Object[] {
          "TextFieldUI",      PaddedTextFieldUI.class.getName()
      } );
    }
  }

  @Override
  protected void initComponentDefaults( UIDefaults table ) {
    super.initComponentDefaults( table );

    // Insets are top, left, bottom, right. Text-like components get 1, 2, 1, 2 and check and radio
    // buttons get 2, 1, 2, 1, applied through one shared MarginBorder.
    InsetsUIResource buttonMargin = new InsetsUIResource( 1, 2, 1, 2 );
    InsetsUIResource checkMargin = new InsetsUIResource( 2, 1, 2, 1 );
    BasicBorders.MarginBorder marginBorder = new BasicBorders.MarginBorder();

    Color windowColor = table.getColor( "window" );
    Color unFocusedSelection;
    // On XP the unfocused selection colour is the control colour darkened; elsewhere it is a blend
    // of the control colour and the tree selection background, with ratio 0.5.
    if( Platform2.isWindowsXp() ) {
      unFocusedSelection = table.getColor( "control" ).darker();
    } else {
      unFocusedSelection = ColorUtil.blend( table.getColor( "control" ),
                                          table.getColor( "Tree.selectionBackground" ), 0.5 );
    }

    // Submenu popups are shifted up by 3 pixels on Vista and by 1 pixel elsewhere.
    int menuOffY = Platform2.isWindowsVista() ? -3 : -1;
    // The array is fully built before putDefaults runs, so every getColor, getBorder and getFont
    // lookup here still reads the superclass values. One example is the original focus cell
    // border, which is wrapped with an extra 1 pixel of left padding and 3 pixels of right
    // padding.
    table.putDefaults( new Object[] {
        "CheckBox.border",             marginBorder,
        "CheckBox.margin",             checkMargin,
        "Menu.submenuPopupOffsetX",    new Integer( 0 ),
        "Menu.submenuPopupOffsetY",    new Integer( menuOffY ),
        "PasswordField.margin",        buttonMargin,
        "RadioButton.border",          marginBorder,
        "RadioButton.margin",          checkMargin,
        "SplitPane.border",            new EmptyBorder( 0, 0, 0, 0 ),
        "SplitPaneDivider.border",     new EmptyBorder( 0, 0, 0, 0 ),
        "Table.focusCellHighlightBorder", new BorderUIResource.CompoundBorderUIResource(
                  table.getBorder( "Table.focusCellHighlightBorder" ),
                  new EmptyBorder( 0, 1, 0, 3 ) ),
        "Table.selectionBackgroundUnFocused", unFocusedSelection,
        "Table.selectionForegroundUnFocused", table.getColor( "Table.selectionForeground" ),
        "Table.backgroundStriped", ColorUtil.adjustSaturationAndBrightness( ColorUtil.blend(
                                                         table.getColor( "Table.background" ),
                                                         table.getColor( "Table.selectionBackground" ),
                                                         0.1 ),
                                                     0.5,
                                                     1.0 ),
        "TextArea.font",               table.getFont( "TextField.font" ),
        "TextArea.margin",             buttonMargin,
        "TextField.margin",            buttonMargin,
        "Tree.repaintWholeRow",        Boolean.TRUE,
        "Tree.scrollsHorizontallyAndVertically", Boolean.TRUE,
        "Tree.expandedIcon",           new MinusIcon(),
        "Tree.collapsedIcon",          new PlusIcon(),
        "Tree.transparentCellRenderer", Boolean.TRUE,
        "Tree.selectionNofocusBackground", unFocusedSelection,
        "Tree.selectionNofocusForeground", table.getColor( "Tree.selectionForeground" ),
        "Viewport.background",          windowColor,
        "ButtonPane.MakeButtonsEquallyWide", Boolean.FALSE,
        "ButtonPane.MinButtonWidth",   new Integer( 80 )
    } );
    // Classic styling draws its own bevelled button, text and popup borders from the system
    // control colours, and uses two-tone borders for scroll panes and table headers.
    if( isClassicStyle() ) {
      Border buttonBorder = createButtonBorder( table );
      Border textBorder = createTextBorder( table );
      Border popupBorder = createPopupBorder( table );
      table.putDefaults( new Object[] {
          "Button.border",                 buttonBorder,
          "ComboBox.border",               textBorder,
          "PasswordField.border",          textBorder,
          "PopupMenu.border",              popupBorder,
          "RadioButtonMenuItem.checkIcon", createCheckIcon( table ),
          "ScrollPane.border",             TwoToneBorder.getInstance(),
          "TextField.border",              textBorder,
          "TableHeader.cellBorder",        BorderFactory.createCompoundBorder( TwoToneBorder2.getInstance(),
                                                                               new EmptyBorder( 0, 2, 0, 2 ) ),
          "ToggleButton.border",           buttonBorder,
          "ToolBar.isRollover",            Boolean.TRUE
      } );
      // putDefaults removes a key whose value is null, so classic styling deletes the three
      // disabled menu foreground entries.
      putDisabledColors( null, table );
    } else {
      if( Platform2.isWindowsVista() ) {
        table.putDefaults( new Object[] {
            "TableHeader.background", windowColor
        } );
      } else if( Platform2.isWindowsXp() ) {
        table.putDefaults( new Object[] {
            "RadioButtonMenuItem.checkIcon", createCheckIcon( table )
        } );
      }
      // Themed styling copies the menu item disabled foreground to check box and radio button menu
      // items.
      putDisabledColors( table.getColor( "MenuItem.disabledForeground" ), table );
    }
    LookAndFeel2.installDefaults( table );

    // With the Alt processor removed, Button.showMnemonics keeps mnemonic underlines visible
    // instead of waiting for Alt.
    if( deactivateAltProcessor ) {
      table.put("Button.showMnemonics", Boolean.TRUE);
    }
  }

  @Override
  public void initialize() {
    // super.initialize runs first. The Alt processor is then read by reflection from the private
    // static field and detached from the current KeyboardFocusManager. A missing or inaccessible
    // field is rethrown as IllegalLineException.
    super.initialize();

    if( deactivateAltProcessor ) {
      // remove the Alt key post processor which WindowsRootPaneUI registers
      try {
        Field fld = WindowsRootPaneUI.class.getDeclaredField( "altProcessor" );
        fld.setAccessible( true );
        KeyEventPostProcessor altProcessor = (KeyEventPostProcessor)fld.get( null );
        KeyboardFocusManager.getCurrentKeyboardFocusManager().removeKeyEventPostProcessor( altProcessor );
      } catch( NoSuchFieldException e ) {
        throw new IllegalLineException( e );
      } catch( IllegalAccessException e ) {
        throw new IllegalLineException( e );
      }
    }
  }

  private void putDisabledColors( Color color, UIDefaults table ) {
    table.putDefaults( new Object[] {
        "CheckBoxMenuItem.disabledForeground", color,
        "MenuItem.disabledForeground",         color,
        "RadioButtonMenuItem.disabledForeground", color
    } );
  }

  /**
   * Colours are read from the table when this is called, so it must run after the superclass
   * component defaults are in place.
   */
  private RadioDotIcon createCheckIcon( UIDefaults table ) {
    Color foreground = table.getColor( "RadioButtonMenuItem.foreground" );
    Color disabledForeground = table.getColor( "RadioButtonMenuItem.disabledForeground" );
    return new RadioDotIcon( this, foreground, disabledForeground );
  }

  /**
   * The outer painted border is wrapped around BasicBorders.MarginBorder so the component's margin
   * still applies. CompoundBorderUIResource marks the result as supplied by the look and feel, so
   * a later look-and-feel switch replaces it.
   */
  private static Border createButtonBorder( UIDefaults table ) {
    Color controlDkShadow = table.getColor( "controlDkShadow" );
    Color controlHighlight = table.getColor( "controlHighlight" );
    Color controlLtHighlight = table.getColor( "controlLtHighlight" );
    Color controlShadow = table.getColor( "controlShadow" );
    Border outerBorder = new ToolbarButtonBorder( controlShadow,
                                                  controlDkShadow,
                                                  controlHighlight,
                                                  controlLtHighlight );
    return new BorderUIResource.CompoundBorderUIResource( outerBorder, new BasicBorders.MarginBorder() );
  }

  private static Border createTextBorder( UIDefaults table ) {
    Color controlShadow = table.getColor( "controlShadow" );
    Color controlLtHighlight = table.getColor( "controlLtHighlight" );
    Color buttonText = table.getColor( "textInactiveText" );
    Color background = table.getColor( "control" );
    ColoredBevelBorder outerBorder = new ColoredBevelBorder( controlShadow,
                                                             controlLtHighlight,
                                                             buttonText,
                                                             background );
    return new BorderUIResource.CompoundBorderUIResource( outerBorder, new BasicBorders.MarginBorder() );
  }

  /**
   * The popup border has no inner margin part.
   */
  private static Border createPopupBorder( UIDefaults table ) {
    Color controlShadow = table.getColor( "controlShadow" );
    Color controlDkShadow = table.getColor( "controlDkShadow" );
    Color controlHighlight = table.getColor( "controlHighlight" );
    Color controlLtHighlight = table.getColor( "controlLtHighlight" );
    return new OutlineBezelBorder( controlShadow,
                                   controlDkShadow,
                                   controlHighlight,
                                   controlLtHighlight );
  }

}
