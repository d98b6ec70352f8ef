package norterex;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.Map;

import javax.swing.KeyStroke;

/**
 * Registers the labels and default shortcuts of the conflict solver's action ids, which
 * DocumentMenuBuilder binds, once in a shared static registry, with the menu layout they are
 * listed under in the key binding settings.
 */
final class ConflictSolverActions {

  private static final ActionContext context = new ActionContext();
  private static final MenuGroup menuGroup;

  static {
    context.add(DocumentMenuBuilder.SAVE, KeyStroke.getKeyStroke(KeyEvent.VK_S, ShortcutModifiers.modifierMask),
        SaveTexts.getSaveMenuText(), SaveTexts.getSaveDescription(), null);
    RememberedFrame.addCloseAction(context);
    context.add(DocumentMenuBuilder.UNDO, KeyStroke.getKeyStroke(KeyEvent.VK_Z, ShortcutModifiers.modifierMask),
        EditorStrings.undoLabel(), EditorStrings.undoTooltip(), null);
    context.add(DocumentMenuBuilder.REDO, KeyStroke.getKeyStroke(KeyEvent.VK_Z, ShortcutModifiers.modifierMask | InputEvent.SHIFT_MASK),
        EditorStrings.redoLabel(), EditorStrings.redoTooltip(), null);
    // As in the log preview, conflicts are stepped with Alt+Up and Alt+Down, except on macOS.
    context.add(DocumentMenuBuilder.PREVIOUS_CONFLICT, Platform2.isMacOs() ? null : KeyStroke.getKeyStroke(KeyEvent.VK_UP, InputEvent.ALT_MASK),
        UiStrings2.previousConflict(), UiStrings2.previousConflictTip(), Icons2.getDiffPreviousIcon());
    context.add(DocumentMenuBuilder.NEXT_CONFLICT, Platform2.isMacOs() ? null : KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, InputEvent.ALT_MASK),
        UiStrings2.nextConflict(), UiStrings2.nextConflictTip(), Icons2.getDiffNextIcon());
    context.add(DocumentMenuBuilder.VIEW_ALL, MergeViewLabels.getAllLabel(), MergeViewLabels.getThreeWayDescription());
    context.add(DocumentMenuBuilder.VIEW_LEFT_RIGHT_ABOVE_MERGE, MergeViewLabels.getLeftRightAboveMergeLabel(),
        MergeViewLabels.getLeftRightAboveMergeDescription());
    context.add(DocumentMenuBuilder.VIEW_LEFT_MERGE, MergeViewLabels.getLeftMergeLabel(), MergeViewLabels.getLeftMergeDescription());
    context.add(DocumentMenuBuilder.VIEW_MERGE_RIGHT, MergeViewLabels.getMergeRightLabel(), MergeViewLabels.getMergeRightDescription());

    menuGroup = buildMenuGroup();
  }

  private ConflictSolverActions() {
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

  /**
   * The same menus, in the same order, as the conflict solver window's menu bar.
   */
  private static MenuGroup buildMenuGroup() {
    MenuGroup group = new MenuGroup("Conflict Solver");

    Menu file = new Menu(UiStrings2.file());
    file.addAction(DocumentMenuBuilder.SAVE);
    file.addSeparator();
    file.addAction(RememberedFrame.closeAction);
    group.add(file);

    Menu edit = new Menu(UiStrings2.edit());
    edit.addAction(DocumentMenuBuilder.UNDO);
    edit.addAction(DocumentMenuBuilder.REDO);
    group.add(edit);

    Menu goTo = new Menu(UiStrings2.goTo());
    goTo.addAction(DocumentMenuBuilder.PREVIOUS_CONFLICT);
    goTo.addAction(DocumentMenuBuilder.NEXT_CONFLICT);
    group.add(goTo);

    Menu view = new Menu(UiStrings2.view());
    view.addAction(DocumentMenuBuilder.VIEW_ALL);
    view.addAction(DocumentMenuBuilder.VIEW_LEFT_RIGHT_ABOVE_MERGE);
    view.addAction(DocumentMenuBuilder.VIEW_LEFT_MERGE);
    view.addAction(DocumentMenuBuilder.VIEW_MERGE_RIGHT);
    group.add(view);

    Menu window = new Menu(UiStrings2.window());
    window.addCustomItem("window");
    group.add(window);

    return group;
  }
}
