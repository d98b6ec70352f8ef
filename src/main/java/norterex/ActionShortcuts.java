/*
 * Defines ids for the editor's undo, clipboard, search, go-to-line and settings actions. register*
 * methods bind each id in an ActionContext to a keystroke, label and tooltip. add* methods place
 * the same ids into a Menu. The groups line up pairwise, edit with edit and search with search, so
 * a caller registers a group and then adds that group's ids to menus.
 */
package norterex;

import javax.swing.KeyStroke;

public final class ActionShortcuts
{
  public static final ActionId UNDO = ActionId.of("edit-undo");
  public static final ActionId REDO = ActionId.of("edit-redo");
  public static final ActionId CUT = ActionId.of("edit-cut");
  public static final ActionId COPY = ActionId.of("edit-copy");
  public static final ActionId PASTE = ActionId.of("edit-paste");
  public static final ActionId GOTO_LINE = ActionId.of("goto-line");
  public static final ActionId FIND = ActionId.of("search-find");
  public static final ActionId FIND_NEXT = ActionId.of("search-next");
  public static final ActionId FIND_PREVIOUS = ActionId.of("search-previous");
  public static final ActionId REPLACE = ActionId.of("search-replace");
  public static final ActionId VIEW_SETTINGS = ActionId.of("view-settings");

  /**
   * withReplace only affects the search group and decides whether Replace is registered.
   */
  public static void register(ActionContext context, boolean withReplace)
  {
    registerEditActions(context);
    registerSearchActions(context, withReplace);
    registerGotoLine(context);
    registerViewActions(context);
  }

  public static void registerCopy(ActionContext context)
  {
    // 67 is KeyEvent.VK_C, combined with the platform mask from ShortcutModifiers.
    context.add(COPY, KeyStroke.getKeyStroke(67, ShortcutModifiers.modifierMask), EditorStrings.copyLabel(), EditorStrings.copyTooltip(), null);
  }

  public static void registerEditActions(ActionContext context)
  {
    registerCopy(context);
    // 90 is VK_Z.
    context.add(UNDO, KeyStroke.getKeyStroke(90, ShortcutModifiers.modifierMask), EditorStrings.undoLabel(), EditorStrings.undoTooltip(), null);
    // Redo uses the same Z key as undo, plus 0x1, the Shift mask.
    context.add(REDO, KeyStroke.getKeyStroke(90, ShortcutModifiers.modifierMask | 0x1), EditorStrings.redoLabel(), EditorStrings.redoTooltip(), null);
    // 88 and 86 are VK_X and VK_V.
    context.add(CUT, KeyStroke.getKeyStroke(88, ShortcutModifiers.modifierMask), EditorStrings.cutLabel(), EditorStrings.cutTooltip(), null);
    context.add(PASTE, KeyStroke.getKeyStroke(86, ShortcutModifiers.modifierMask), EditorStrings.pasteLabel(), EditorStrings.pasteTooltip(), null);
  }

  public static void registerViewActions(ActionContext context)
  {
    // No keystroke is bound, so this action has only a label and description.
    context.add(VIEW_SETTINGS, null, SettingsText.localizedSettingsLabel(), SettingsText.settingsDescription(), null);
  }

  public static void registerGotoLine(ActionContext context)
  {
    // On macOS this is J (74) with Meta mask 4, elsewhere G (71) with Ctrl mask 2; both are fixed
    // masks rather than modifierMask.
    context.add(GOTO_LINE, Platform2.isMacOs() ? KeyStroke.getKeyStroke(74, 4) : KeyStroke.getKeyStroke(71, 2), EditorStrings.localizedGoToLineLabel(), EditorStrings.goToLineTooltip(), null);
  }

  public static void registerSearchActions(ActionContext context, boolean withReplace)
  {
    context.add(FIND, KeyStroke.getKeyStroke(70, ShortcutModifiers.modifierMask), EditorStrings.localizedFindLabel(), EditorStrings.findTooltip(), null);
    // Find next is modifier+G on macOS and plain F3 (114) elsewhere.
    context.add(FIND_NEXT, Platform2.isMacOs() ? KeyStroke.getKeyStroke(71, ShortcutModifiers.modifierMask) : KeyStroke.getKeyStroke(114, 0), EditorStrings.findNextLabel(), EditorStrings.findNextTooltip(), null);
    // Find previous is the find-next key plus Shift: 0x1 added to the mask on macOS, modifier 1
    // with F3 elsewhere.
    context.add(FIND_PREVIOUS, Platform2.isMacOs() ? KeyStroke.getKeyStroke(71, ShortcutModifiers.modifierMask | 0x1) : KeyStroke.getKeyStroke(114, 1), EditorStrings.findPreviousLabel(), EditorStrings.findPreviousTooltip(), null);
    // Pass the same flag to addSearchActions so the menu and the registered actions agree.
    if (withReplace)
      context.add(REPLACE, KeyStroke.getKeyStroke(82, ShortcutModifiers.modifierMask), EditorStrings.localizedReplaceLabel(), EditorStrings.replaceTooltip(), null);
  }

  /**
   * Menu order is undo, redo, a separator, then cut, copy, paste.
   */
  public static void addEditActions(Menu menu)
  {
    menu.addAction(UNDO);
    menu.addAction(REDO);
    menu.addSeparator();
    menu.addAction(CUT);
    addCopyAction(menu);
    menu.addAction(PASTE);
  }

  public static void addCopyAction(Menu menu)
  {
    menu.addAction(COPY);
  }

  public static void addSearchActions(Menu menu, boolean withReplace)
  {
    menu.addAction(FIND);
    menu.addAction(FIND_NEXT);
    menu.addAction(FIND_PREVIOUS);
    if (withReplace)
      menu.addAction(REPLACE);
  }

  public static void addGotoLineAction(Menu menu)
  {
    menu.addAction(GOTO_LINE);
  }

  public static void addViewSettingsAction(Menu menu)
  {
    menu.addAction(VIEW_SETTINGS);
  }
}
