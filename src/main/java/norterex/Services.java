/*
 * Groups twelve application services passed to the constructor and returns each unchanged through
 * its getter. No argument is checked, so any getter may return null. Fields are final, so the set
 * cannot change after construction.
 */
package norterex;

public final class Services {
   private final StringChecker stringChecker;
   private final CloseHandler actionHandler;
   private final WindowManager2 windowManager2;
   private final ConflictColorSetting conflictColorSetting;
   private final ProcessEnv processEnv;
   private final MergeSettings mergeSettings;
   private final ActionDecorator keyMap;
   private final StatusFlags statusFlags;
   private final Checkable checkable;
   private final Task task;
   private final WindowBounds windowBounds;
   private final ActionContext2 actionContext2;

   /**
    * The parameter order differs from the field order: windowManager2 comes after windowBounds, so
    * callers must follow this signature.
    */
   public Services(StringChecker stringChecker, CloseHandler actionHandler, ConflictColorSetting conflictColorSetting, ProcessEnv processEnv, MergeSettings mergeSettings, ActionDecorator keyMap, StatusFlags statusFlags, Checkable checkable, Task task, WindowBounds windowBounds, WindowManager2 windowManager2, ActionContext2 actionContext2) {
      this.stringChecker = stringChecker;
      this.actionHandler = actionHandler;
      this.windowManager2 = windowManager2;
      this.conflictColorSetting = conflictColorSetting;
      this.processEnv = processEnv;
      this.mergeSettings = mergeSettings;
      this.keyMap = keyMap;
      this.statusFlags = statusFlags;
      this.checkable = checkable;
      this.task = task;
      this.windowBounds = windowBounds;
      this.actionContext2 = actionContext2;
   }

   public StringChecker getStringChecker() {
      return this.stringChecker;
   }

   public CloseHandler getActionHandler() {
      return this.actionHandler;
   }

   public ConflictColorSetting getConflictColorSetting() {
      return this.conflictColorSetting;
   }

   public ProcessEnv getProcessEnv() {
      return this.processEnv;
   }

   public MergeSettings getMergeSettings() {
      return this.mergeSettings;
   }

   public ActionDecorator getKeyMap() {
      return this.keyMap;
   }

   public StatusFlags getStatusFlags() {
      return this.statusFlags;
   }

   public Checkable getCheckable() {
      return this.checkable;
   }

   public Task getTask() {
      return this.task;
   }

   public WindowBounds getWindowBounds() {
      return this.windowBounds;
   }

   public ActionContext2 getActionContext2() {
      return this.actionContext2;
   }
}
