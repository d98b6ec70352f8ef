/*
 * Editor kit whose action set is the default Swing set, with the word-deletion and up/down actions
 * replaced by the variants defined alongside it. The set is built once in a static initializer and
 * shared by every instance.
 */
package ch.randelshofer.quaqua;

import java.util.HashMap;

import javax.swing.Action;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.TextAction;

public class QuaquaEditorKit
  extends DefaultEditorKit
{
  
  static final public String deletePrevWordAction = "delete-previous-word";
  static final public String deleteNextWordAction = "delete-next-word";
    
  private static final Action[] actions;
  
  static {
    // Default actions are indexed by their NAME value, so a replacement stored under the same name
    // overwrites the stock action.
    Action[] defaultActions = new DefaultEditorKit().getActions();
    
    HashMap actionHash = new HashMap();
    for (int i=0; i < defaultActions.length; i++) {
      actionHash.put(defaultActions[i].getValue(Action.NAME),
		     defaultActions[i]);
    }
    // Only the copy receives the replacements. The original map keeps DefaultEditorKit's own
    // actions, so the lookups below always return the stock delegates.
    HashMap fixedActionHash = (HashMap)actionHash.clone();
    
    Action action;
    action = new QuaquaEditorKit$DeleteNextWordAction();
    fixedActionHash.put(action.getValue(Action.NAME), action);
    action = new QuaquaEditorKit$DeletePrevWordAction();
    fixedActionHash.put(action.getValue(Action.NAME), action);

    // Up and selection-up fall back to begin and selection-begin, while down and selection-down
    // fall back to end and selection-end.
    action = new QuaquaEditorKit$VerticalAction(DefaultEditorKit.upAction,
		     (TextAction)actionHash.get(DefaultEditorKit.upAction),
		     (TextAction)actionHash.get(DefaultEditorKit.beginAction)
		     );
    fixedActionHash.put(action.getValue(Action.NAME), action);
    action = new QuaquaEditorKit$VerticalAction(DefaultEditorKit.downAction,
		     (TextAction)actionHash.get(DefaultEditorKit.downAction),
		     (TextAction)actionHash.get(DefaultEditorKit.endAction)
		     );
    fixedActionHash.put(action.getValue(Action.NAME), action);
    action = new QuaquaEditorKit$VerticalAction(DefaultEditorKit.selectionUpAction,
		     (TextAction)actionHash.get(DefaultEditorKit.selectionUpAction),
		     (TextAction)actionHash.get(DefaultEditorKit.selectionBeginAction)
		     );
    fixedActionHash.put(action.getValue(Action.NAME), action);
    action = new QuaquaEditorKit$VerticalAction(DefaultEditorKit.selectionDownAction,
		     (TextAction)actionHash.get(DefaultEditorKit.selectionDownAction),
		     (TextAction)actionHash.get(DefaultEditorKit.selectionEndAction)
		     );
    fixedActionHash.put(action.getValue(Action.NAME), action);
    // The array order follows HashMap iteration order, which is unspecified.
    actions = (Action[])fixedActionHash.values().toArray(new Action[0]);
  }
  
  @Override
  public Action[] getActions() {
    // Returns the shared static array itself, so a caller that modifies it changes the actions
    // seen by every instance.
    return actions;
  }
}
