/*
 * Installs and tunes the Swing look and feel for an application whose name prefixes every system
 * property and logger key read here. installLookAndFeel applies the class named by
 * "<appName>.lookAndFeel", falls back to installDefaultLookAndFeel when that property is unset or
 * the class fails, and then layers JIDE defaults in a finally block. The default path picks a
 * custom look and feel on Windows with Java 1.6 or later, Quaqua with key-binding and color
 * adjustments on Mac OS, and otherwise a Metal-based look and feel with a configurable font.
 * checkJavaVersion and configureJnaTmpDir are separate startup helpers.
 */
package norterex;

import ch.randelshofer.quaqua.QuaquaManager;

import com.jidesoft.plaf.vsnet.VsnetLookAndFeelExtension;
import com.jidesoft.plaf.xerto.XertoMetalUtils;

import java.awt.Color;
import java.awt.Insets;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.InputMap;
import javax.swing.KeyStroke;
import javax.swing.ToolTipManager;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.BorderUIResource;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.InsetsUIResource;
import javax.swing.table.JTableHeader;

public abstract class LookAndFeelSetup {
    private final String appName;
    private final String appTitle;

    /**
     * Subclass hook; here it is called only just before the incompatible-Java dialog is shown on
     * Mac OS X 10.6 or newer.
     */
    protected abstract void initialize();

    /**
     * Both arguments must be non-null; title is used only in the Mac OS version-error message.
     */
    protected LookAndFeelSetup(String appName, String title) {
        this.appName = Checks.notNull(appName);
        this.appTitle= Checks.notNull(title);
    }

    protected final String getAppName() {
        return appName;
    }

    /**
     * Deletes any leftover "jna-tmp" directory under workingDir, recreates it empty, and sets
     * jna.tmpdir to its absolute path, so it must run before anything reads that property.
     */
    protected final void configureJnaTmpDir(File workingDir) {
        File jnaDir=new File(workingDir, "jna-tmp");
        FileUtils2.deleteRecursively(jnaDir);
        jnaDir.mkdirs();
        System.setProperty("jna.tmpdir", jnaDir.getAbsolutePath());
    }

    /**
     * The IcedTea check comes first, so IcedTea exits even when new enough; both failures print
     * install help and exit with status 0.
     */
    public final void checkJavaVersion(String minVersion) {
        if (JavaVersion.isIcedTea()) {
            System.err.println("An incompatible Java version has been detected which has been reported to");
            System.err.println("cause strange bugs. Aborting now.");
            System.err.println();
            printInstallHelp();
            System.exit(0);
        }
        if (!JavaVersion.isAtLeast(minVersion)) {
            System.err.println("A Java version " + minVersion + " or newer is required.");
            System.err.println();
            printInstallHelp();
            System.exit(0);
        }
        // A version at or above 1.7 passes but is flagged as untested; for example, minVersion
        // "1.6" on a 1.8 runtime prints only this warning.
        if (JavaVersion.isAtLeast("1.7")) {
            System.err.println("WARNING: You are using an untested Java version. Use at your own risk.");
        }
    }

    /**
     * Order matters: the JIDE defaults read the installed look and feel's defaults table, so they
     * can only be applied after a look and feel has been set.
     */
    protected final void installLookAndFeel() {
        TraceLogger logger= ServiceLocator.find(appName + ".lookAndFeel");

        Formatter.setLenient(true);
        Formatter.setStrict(true);
        Diagnostics.setEnabled(true);

        // Show tooltip for up to #seconds
        ToolTipManager.sharedInstance().setDismissDelay(
                SystemProperties.getInteger(appName + ".lookAndFeel.tooltipDisplayDuration",
                        new Integer(10)).intValue() * 1000);

        // For example, -D<appName>.lookAndFeel=javax.swing.plaf.metal.MetalLookAndFeel selects
        // that class by name; if it is unset, the platform default below is used.
        String plafClass= System.getProperty(appName + ".lookAndFeel");
        boolean didLoadError=false;

        try {
            try {
                if (plafClass != null) {
                    try {
                        UIManager.setLookAndFeel(plafClass);
                        logger.info("Loaded look&feel " + plafClass);

                        // The header, split-pane and tabbed-pane tweaks run only for an explicitly
                        // chosen class, and setting "<appName>.lookAndFeel.dontFix" to true
                        // disables them.
                        if (!Boolean.getBoolean(appName + ".lookAndFeel.dontFix")) {
                            applyTableHeaderFixes();
                        }
                    }
                    catch (UnsupportedLookAndFeelException | ClassNotFoundException | InstantiationException | IllegalAccessException e) {
                        logger.info("Could not set look&feel " + plafClass + "; using default", e);
                        didLoadError=true;
                    }
                }

                if ((plafClass == null) || (didLoadError)) {
                    installDefaultLookAndFeel();
                    logger.debug("Loaded default look&feel");
                }
            }
            finally
            {
                // keep the popup menu border across the installation of the JIDE defaults
                Border popupMenuBorder = UIManager.getBorder("PopupMenu.border");
                // The JIDE calls write into the look and feel's own table, while the saved border
                // goes back through UIManager.getDefaults, whose entries take precedence over that
                // table.
                UIDefaults defaults = UIManager.getLookAndFeelDefaults();
                XertoMetalUtils.initComponentDefaults(defaults);
                VsnetLookAndFeelExtension.initClassDefaults(defaults);
                UIManager.getDefaults().put("PopupMenu.border", popupMenuBorder);
            }
        }
        catch(Throwable x)
        {
            // Any Throwable, checked or not, is rethrown unchanged without being declared.
            throw sneakyThrow(x);
        }
    }

    private void printInstallHelp() {
        System.err.println("Please install the latest release of the SUN Java SE Runtime Environment (JRE)");
        System.err.println("from:");
        System.err.println("  http://java.sun.com/javase/downloads/");
        System.err.println("or if it is already installed, make sure it is used.");
    }

    /**
     * Pads header cells by 2 pixels on each side when the current border gives less than 2 on the
     * left or the right; left 1 and right 3, for example, still trigger it, and a missing border
     * counts as zero insets.
     */
    private void applyTableHeaderFixes() {
        // work around PLAFs which have no margin between table headers
        Border headerBorder = UIManager.getBorder("TableHeader.cellBorder");
        Insets insets = (headerBorder == null) ? new Insets(0, 0, 0, 0) : headerBorder.getBorderInsets(new JTableHeader());
        if (insets.left < 2 || insets.right < 2) {
            UIManager.getDefaults().put("TableHeader.cellBorder", new BorderUIResource.CompoundBorderUIResource(headerBorder, new EmptyBorder(0, 2, 0, 2)));
        }

        // These go into UIManager's defaults, which override the look and feel's own split-pane
        // borders and tabbed-pane content insets.
        UIManager.getDefaults().putDefaults(new Object[]{
                "SplitPane.border", UiUtils.emptyBorder,
                "SplitPaneDivider.border", UiUtils.emptyBorder,
        });

        UIManager.getDefaults().putDefaults(new Object[]{
            "TabbedPane.contentBorderInsets", (Object) new InsetsUIResource(6, 6, 6, 6),
        });
    }

    /**
     * Tries the platform look and feels in turn and returns as soon as one is installed; a failed
     * platform branch, or "<appName>.lookAndFeel.usePlatformIndependent" set to true, leads to the
     * Metal-based fallback at the end.
     */
    private void installDefaultLookAndFeel() {
        try {
            if (!Boolean.getBoolean(appName + ".lookAndFeel.usePlatformIndependent")) {

                if (Platform2.isWindows() && JavaVersion.isJava16OrLater()) {
                    try {
                        UIManager.setLookAndFeel(new NorteRexLookAndFeel());
                        return;
                    }
                    catch (UnsupportedLookAndFeelException e) {
                        e.printStackTrace();
                    }
                }

                if (Platform2.isMacOs()) {
                    // With a runtime older than 1.6 the process exits with status -1 after the
                    // dialog, so nothing below runs.
                    if (Platform2.isMacOs106() && !JavaVersion.isJava16OrLater()) {
                        String title = "An incompatible Java version has been detected!";
                        String message = "Java 1.6 is required to run " + appTitle + " on Mac OS X 10.6 or newer. " + appTitle + " will exit now.";
                        initialize();
                        Dialogs.showDialog("", title, message, WindowManager.instance.getDefaultContext());
                        System.exit(-1);
                    }

                    try {
                        QuaquaManager.setProperty("Quaqua.Table.useJ2SE5MouseHandler", "true");
                        UIManager.setLookAndFeel(QuaquaManager.getLookAndFeelClassName());

                        UIDefaults defaults = UIManager.getDefaults();

                        // This one InputMap object is stored under both the TextArea and the
                        // EditorPane keys, so the removals and moves on editorPane below also
                        // apply to text areas.
                        InputMap editorPane = (InputMap) defaults.get("TextArea.focusInputMap");

                        // The title colors are copied through toPlainColor into plain
                        // ColorUIResource values; the focused table cell border gains 1 pixel of
                        // horizontal padding, and submenus are offset 4 pixels upward.
                        defaults.putDefaults(new Object[]{
                                "EditorPane.focusInputMap", editorPane,

                                "Menu.submenuPopupOffsetY", new Integer(-4),

                                "SimpleInternalFrame.activeTitleBackground", toPlainColor(UIManager.getColor("Table.selectionBackground")),
                                "SimpleInternalFrame.activeTitleForeground", toPlainColor(UIManager.getColor("Table.selectionForeground")),
                                "SimpleInternalFrame.inactiveTitleForeground", toPlainColor(UIManager.getColor("Label.foreground")),

                                "TabbedPane.scroll.contentBorderInsets", new InsetsUIResource(6, 6, 6, 6),

                                "Table.focusCellHighlightBorder", new BorderUIResource.CompoundBorderUIResource(UIManager.getBorder("Table.focusCellHighlightBorder"), new EmptyBorder(0, 1, 0, 1)),
                                "SplitPane.border", new EmptyBorder(0, 0, 0, 0),
                                "TextComponent.autoSelect", (Boolean.FALSE),
                        });

                        InputMap tableInput = (InputMap) defaults.get("Table.ancestorInputMap");
                        tableInput.remove(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0));
                        tableInput.remove(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0));
                        tableInput.remove(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, InputEvent.SHIFT_MASK));
                        tableInput.remove(KeyStroke.getKeyStroke(KeyEvent.VK_C, ShortcutModifiers.modifierMask));
                        tableInput.remove(KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0));
                        // move the Ctrl+A binding to the platform shortcut modifier
                        KeyStroke key = KeyStroke.getKeyStroke(KeyEvent.VK_A, InputEvent.CTRL_MASK);
                        Object actionMapKey = tableInput.get(key);
                        // If Ctrl+A is unbound, nothing is added, and the shortcut+A binding stays
                        // as the look and feel defined it.
                        if (actionMapKey != null) {
                            tableInput.remove(key);
                            tableInput.put(KeyStroke.getKeyStroke(KeyEvent.VK_A, ShortcutModifiers.modifierMask), actionMapKey);
                        }

                        InputMap treeInput1 = (InputMap) defaults.get("Tree.ancestorInputMap");
                        treeInput1.remove(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0));

                        InputMap treeFocusInput = (InputMap) defaults.get("Tree.focusInputMap");
                        treeFocusInput.remove(KeyStroke.getKeyStroke(KeyEvent.VK_A, InputEvent.SHIFT_MASK | ShortcutModifiers.modifierMask));
                        treeFocusInput.remove(KeyStroke.getKeyStroke(KeyEvent.VK_A, ShortcutModifiers.modifierMask));
                        treeFocusInput.remove(KeyStroke.getKeyStroke(KeyEvent.VK_C, ShortcutModifiers.modifierMask));
                        treeFocusInput.remove(KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0));

                        // Shortcut+Up and Shortcut+Down are dropped, and the actions of Alt+Up and
                        // Alt+Down are copied onto Home and End, keeping the Alt bindings.
                        editorPane.remove(KeyStroke.getKeyStroke(KeyEvent.VK_UP, ShortcutModifiers.modifierMask));
                        editorPane.remove(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, ShortcutModifiers.modifierMask));

                        moveBinding(editorPane, KeyStroke.getKeyStroke(KeyEvent.VK_UP, InputEvent.ALT_MASK), KeyStroke.getKeyStroke(KeyEvent.VK_HOME, 0));
                        moveBinding(editorPane, KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, InputEvent.ALT_MASK), KeyStroke.getKeyStroke(KeyEvent.VK_END, 0));

                        Metrics metrics = new Metrics(new Insets(1, 0, 1, 0),
                                new Insets(12, 12, 11, 11),
                                6,
                                2,
                                0,
                                16,
                                8
                        );
                        // Only this Quaqua path sets the current Metrics before returning.
                        Metrics.setCurrent(metrics);
                        return;
                    }
                    catch (ClassNotFoundException ex) {
                        // Each failure prints a stack trace and falls through to the Metal-based
                        // fallback below.
                        ex.printStackTrace();
                    }
                    catch (InstantiationException ex) {
                        ex.printStackTrace();
                    }
                    catch (IllegalAccessException ex) {
                        ex.printStackTrace();
                    }
                    catch (UnsupportedLookAndFeelException ex) {
                        ex.printStackTrace();
                    }
                }
            }

            // "<appName>.ui.font" wins over "<appName>.uifont", which is read only as its default;
            // with neither set, a Chinese, Japanese or Korean default locale selects the logical
            // "Dialog" font, and otherwise null is passed on.
            String fontName = System.getProperty(appName + ".ui.font", System.getProperty(appName + ".uifont"));
            if (fontName == null && isCjkLocale(Locale.getDefault())) {
                fontName = "Dialog";
            }
            CustomMetalTheme uiFont = WindowsXpFont.create(fontName, appName);
            UIManager.setLookAndFeel(new LookAndFeel2(uiFont));
        }
        catch(Throwable x)
        {
            throw sneakyThrow(x);
        }
    }

    /**
     * Converts only colors whose runtime class is Quaqua's InactivatableColorUIResource: it calls
     * setActive(true) on them by reflection, which stays applied to the original object, and
     * copies the getRGB result into a plain ColorUIResource. Null, any other color, a non-Integer
     * result, or a reflection failure, which is logged as a warning, returns the argument
     * unchanged.
     */
    private Color toPlainColor(Color koboldBorderColor) {
        if (koboldBorderColor != null && koboldBorderColor.getClass().getName().equals("ch.randelshofer.quaqua.color.InactivatableColorUIResource")) {
            try {
                Class inactivatableColorUIResourceClass = koboldBorderColor.getClass();
                Method setActivemethod = inactivatableColorUIResourceClass.getMethod("setActive", Boolean.TYPE);
                setActivemethod.invoke(koboldBorderColor, Boolean.TRUE);
                Method getRgbMethod = inactivatableColorUIResourceClass.getMethod("getRGB");
                Object rgbInt = getRgbMethod.invoke(koboldBorderColor);
                if (!(rgbInt instanceof Integer))
                    return koboldBorderColor;
                return new ColorUIResource(((Integer)rgbInt).intValue());
            }
            catch (NoSuchMethodException e) {
                ServiceLocator.find(appName + ".lookAndFeel").warn("", e);
            }
            catch (IllegalAccessException e) {
                ServiceLocator.find(appName + ".lookAndFeel").warn("", e);
            }
            catch (InvocationTargetException e) {
                ServiceLocator.find(appName + ".lookAndFeel").warn("", e);
            }
        }
        return koboldBorderColor;
    }

    /**
     * Copies the action bound to oldKeyStroke onto newKeyStroke, replacing that key's binding
     * while leaving the old one in place; if oldKeyStroke is unbound, nothing changes.
     */
    private void moveBinding(InputMap map, KeyStroke oldKeyStroke, KeyStroke newKeyStroke) {
        Object actionMapKey = map.get(oldKeyStroke);
        if (actionMapKey != null) {
            map.remove(newKeyStroke);
            map.put(newKeyStroke, actionMapKey);
        }
    }

    /**
     * Compares only the language code, so zh_TW, ja_JP and ko_KR all match whatever their country.
     */
    private boolean isCjkLocale(Locale defaultLocale) {
        List<String> cjkChinese = new ArrayList<>();
        cjkChinese.add(Locale.CHINESE.getLanguage());
        cjkChinese.add(Locale.JAPANESE.getLanguage());
        cjkChinese.add(Locale.KOREAN.getLanguage());
        return cjkChinese.contains(defaultLocale.getLanguage());
    }

    /**
     * The cast to an inferred type parameter lets a checked Throwable escape without a throws
     * clause; the RuntimeException return type only allows callers to write "throw
     * sneakyThrow(x)", since the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
