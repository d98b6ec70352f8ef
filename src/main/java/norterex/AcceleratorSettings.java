/*
 * Loads, saves and merges the keyboard accelerator maps for the project window, the log, compare
 * and conflict-solver views, and miscellaneous editor actions. load reads an XML settings file and
 * converts it through the registry from createRegistry; the serializer then fills the new instance
 * through visit(SettingsReader). save goes the other way through visit(SettingsStore). buildKeymap
 * combines four of the maps into one ActionRegistry, each paired with the menu group, context and
 * action set it belongs to.
 */
package norterex;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Set;

public final class AcceleratorSettings implements PanelSettings {

  private static final TraceLogger logger = ServiceLocator.find("norterex.accelerators");

  private final ProjectMenu config;
  private final KeyBindingMap projectAccelerators;
  private final KeyBindingMap logAccelerators;
  private final KeyBindingMap compareAccelerators;
  private final KeyBindingMap conflictSolverAccelerators;
  private final ActionDecorator miscAccelerators;

  /**
   * Any failure to read or convert the file is reported and answered with a default instance, so
   * callers always get settings back; the ClassCastException case covers a file whose root
   * converts to some other type.
   */
  public static AcceleratorSettings load(File settingsFile, Set knownGroups, ProjectMenu menu) {

    try {
      ValueHolder4 ser = XmlSerializer.readFile(settingsFile);
      SettingsRegistry registry = createRegistry(menu);
      Handler2 errorHandler = DescriptionXmlErrorHandler.getInstance();
      AcceleratorSettings settings = (AcceleratorSettings) XmlSerializer.convert(ser, registry, errorHandler);
      return settings;
    }
    catch (ClassCastException ex) {
      ErrorReports.recordCorruptFile(ex, settingsFile, logger, knownGroups);
    }
    catch (ToolException ex) {
      ErrorReports.recordCorruptFile(ex, settingsFile, logger, knownGroups);
    }
    catch (AppException ex) {
      ErrorReports.recordCorruptFile(ex, settingsFile, logger, knownGroups);
    }
    catch (FileNotFoundException ex) {
      ErrorReports.logFileNotFound(ex, settingsFile, logger);
    }
    // Reached after every caught failure; a missing file is only logged, while the other failures
    // are recorded as a corrupt file.
    return new AcceleratorSettings(menu);
  }

  /**
   * Registers this class under the name AllAccelerators with a Provider built from the menu, plus
   * the mapping type used for each stored map; load and save both build their registry here, so
   * the two stay in step.
   */
  public static SettingsRegistry createRegistry(ProjectMenu menu) {
    ClassRegistry registry = new ClassRegistry();
    registry.registerWithClass("AllAccelerators", AcceleratorSettings.class, new Provider(menu));
    KeyStrokeMappingConfig.register(registry);
    return registry;
  }

  /**
   * Each map starts from the default bindings of its own action set; stored settings are later
   * applied on top of these.
   */
  AcceleratorSettings(ProjectMenu menu) {
    config = Checks.notNull(menu);

    projectAccelerators = new KeyBindingMap(menu.getMap());
    logAccelerators = new KeyBindingMap(SelectionHandler3.getDefaultOptions());
    compareAccelerators = new KeyBindingMap(CompareActions.getActions());
    conflictSolverAccelerators = new KeyBindingMap(ConflictSolverActions.getActions());
    miscAccelerators = new KeyBindingMap(EditorActionBinding.getActionMap());
  }

  public KeyBindingMap getProjectAccelerators() {
    return projectAccelerators;
  }

  public ActionDecorator getLogAccelerators() {
    return logAccelerators;
  }

  public ActionDecorator getCompareAccelerators() {
    return compareAccelerators;
  }

  public KeyBindingMap getConflictSolverAccelerators() {
    return conflictSolverAccelerators;
  }

  public ActionDecorator getMiscAccelerators() {
    return miscAccelerators;
  }

  public void save(File settingsFile) throws IOException {
    try {
      SettingsRegistry registry = createRegistry(config);
      ValueHolder4 writer = XmlSerializer.readTree(this, "Accelerators", registry);
      XmlSerializer.writeFile(writer, settingsFile, "UTF-8");
    }
    catch (ToolException ex) {
      Checks.failWith(ex);
    }
  }

  public ActionRegistry buildKeymap(MenuGroup group) {
    ActionRegistry map = new ActionRegistry();

    // Only the project map takes the caller's menu group; the other three use the group, context
    // and action map their own action classes supply.
    map.register(projectAccelerators, group, config, config.getMap());
    map.register(compareAccelerators, CompareActions.getMenuGroup(), CompareActions.getContext(), CompareActions.getActions());
    map.register(conflictSolverAccelerators, ConflictSolverActions.getMenuGroup(), ConflictSolverActions.getContext(), ConflictSolverActions.getActions());
    map.register(logAccelerators, LogMenuActions.getLogMenu(), LogMenuActions.getRegistry(), LogMenuActions.getActionMap());

    return map;
  }

  /**
   * A missing entry yields null and leaves the constructor's defaults in place; otherwise the
   * stored mapping is applied into the existing map through the given context.
   */
  private static void readAccelerators(SettingsReader reader, String key,
                                       KeyBindingMap accelerators, ActionContext context) throws ToolException
  {
    Checks.notNull(accelerators);

    KeyStrokeMappingConfig mapping = (KeyStrokeMappingConfig) reader.getValue(key, (PanelSettings) null);
    if (mapping != null) {
      mapping.applyTo(context, accelerators);
    }
  }

  private static void writeAccelerators(SettingsStore store, String key,
                                        KeyBindingMap accelerators, ActionContext context) throws ToolException
  {
    // A null map is stored as a null value, which readAccelerators then treats as an absent entry.
    store.setValue(key, accelerators != null ? new KeyStrokeMappingConfig(accelerators, context) : null);
  }

  /**
   * Keys and contexts here must match those in visit(SettingsReader) one for one, or saved
   * bindings would not be read back into the right map.
   */
  public void visit(SettingsStore store) throws ToolException {
    writeAccelerators(store, "projectAccelerators", projectAccelerators, config);
    writeAccelerators(store, "logAccelerators", logAccelerators, SelectionHandler3.getDefaultSettings());
    writeAccelerators(store, "compareAccelerators", compareAccelerators, CompareActions.getContext());
    writeAccelerators(store, "conflictSolverAccelerators", conflictSolverAccelerators, ConflictSolverActions.getContext());
  }

  public void visit(SettingsReader reader) throws ToolException {
    readAccelerators(reader, "projectAccelerators", projectAccelerators, config);
    readAccelerators(reader, "logAccelerators", logAccelerators, SelectionHandler3.getDefaultSettings());
    readAccelerators(reader, "compareAccelerators", compareAccelerators, CompareActions.getContext());
    readAccelerators(reader, "conflictSolverAccelerators", conflictSolverAccelerators, ConflictSolverActions.getContext());
  }
}
