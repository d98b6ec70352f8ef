package norterex;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.Map;

import javax.swing.KeyStroke;

/**
 * Declares the compare window's action ids and registers their labels, shortcuts and icons once
 * in a shared static registry, with the menu layout they are listed under in the key binding
 * settings.
 */
final class CompareActions {
  public static final ActionId SAVE = ActionId.of("compare-save");
  public static final ActionId PREVIOUS_CHANGE = ActionId.of("compare-previousChange");
  public static final ActionId NEXT_CHANGE = ActionId.of("compare-nextChange");
  public static final ActionId TAKE_LEFT = ActionId.of("compare-takeLeft");
  public static final ActionId TAKE_RIGHT = ActionId.of("compare-takeRight");
  public static final ActionId IGNORE_WHITESPACES = ActionId.of("compare-ignoreWhitespaces");
  public static final ActionId IGNORE_CASE_CHANGE = ActionId.of("compare-ignoreCaseChange");

  private static final ActionContext context = new ActionContext();
  private static final MenuGroup menuGroup;

  static {
    context.add(SAVE, KeyStroke.getKeyStroke(KeyEvent.VK_S, ShortcutModifiers.modifierMask),
        SaveTexts.getSaveMenuText(), SaveTexts.getSaveDescription(), CompareIcons2.getSaveIcon());
    RememberedFrame.addCloseAction(context);
    ActionShortcuts.registerEditActions(context);
    // As in the log preview, changes are stepped with Alt+Up and Alt+Down, except on macOS.
    context.add(PREVIOUS_CHANGE, Platform2.isMacOs() ? null : KeyStroke.getKeyStroke(KeyEvent.VK_UP, InputEvent.ALT_MASK),
        EditorStrings.previousChangeLabel(), EditorStrings.gotoPrevTooltip(), CompareIcons.getPreviousDiffIcon());
    context.add(NEXT_CHANGE, Platform2.isMacOs() ? null : KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, InputEvent.ALT_MASK),
        EditorStrings.nextChangeLabel(), EditorStrings.gotoNextTooltip(), CompareIcons.getNextDiffIcon());
    context.add(TAKE_LEFT, null, MergeViewLabels.getTakeLeftLabel(), "Take the left block to the right side.",
        CompareIcons.getTakeLeftIcon());
    context.add(TAKE_RIGHT, null, MergeViewLabels.getTakeRightLabel(), "Take the right block to the left side.",
        CompareIcons.getTakeRightIcon());
    context.add(IGNORE_WHITESPACES, null, CompareStrings.getIgnoreWhitespaceTitle(),
        CompareStrings.getIgnoreWhitespaceDescription(), CompareIcons2.getIgnoreWhitespaceIcon());
    context.add(IGNORE_CASE_CHANGE, CompareStrings.getIgnoreCaseTitle(), CompareStrings.getIgnoreCaseDescription());

    menuGroup = buildMenuGroup();
  }

  private CompareActions() {
  }

  public static ActionContext getContext() {
    return context;
  }

  public static Map getActions() {
    return context.getMap();
  }

  public static MenuGroup getMenuGroup() {
    return menuGroup;
  }

  private static MenuGroup buildMenuGroup() {
    MenuGroup group = new MenuGroup("Compare");

    Menu file = new Menu(MenuLabels.getFile());
    file.addAction(SAVE);
    file.addSeparator();
    file.addAction(RememberedFrame.closeAction);
    group.add(file);

    Menu edit = new Menu(MenuLabels.getEdit());
    ActionShortcuts.addEditActions(edit);
    edit.addSeparator();
    edit.addAction(TAKE_LEFT);
    edit.addAction(TAKE_RIGHT);
    group.add(edit);

    Menu goTo = new Menu(MenuLabels.getGoTo());
    goTo.addAction(PREVIOUS_CHANGE);
    goTo.addAction(NEXT_CHANGE);
    group.add(goTo);

    Menu view = new Menu(MenuLabels.getView());
    view.addAction(IGNORE_WHITESPACES);
    view.addAction(IGNORE_CASE_CHANGE);
    group.add(view);

    Menu window = new Menu(MenuLabels.getWindow());
    window.addCustomItem("window");
    group.add(window);

    return group;
  }
}
