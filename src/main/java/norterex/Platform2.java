/*
 * Detects the operating system, some version and architecture flags, the launch mode and the line
 * separator once from system properties in a static initializer and exposes them through static
 * getters. Windows version flags need an exact os.version string match, while isMacOs106 uses a
 * version comparison. isAppleLookAndFeel and isUnixFileSeparator are worked out on each call
 * instead of being cached.
 */
package norterex;

import java.io.File;
import java.util.Locale;

import javax.swing.UIManager;

public class Platform2 {
    private static final boolean isLinux;
    private static final boolean isBsd;
    private static final boolean isSolaris;
    private static final boolean isWindows;
    private static final boolean isWindows40;
    private static final boolean isWindows2000;
    private static final boolean isWindowsXp;
    private static final boolean isWindows2003;
    private static final boolean isWindowsVista;
    private static final boolean isWindows7;
    private static final boolean is64Bit;
    private static final boolean isMacOs;
    private static final boolean isMacOs106;
    private static final boolean isOs2;
    private static final boolean isWebStart;
    private static final String lineSeparator;

    static {
        String osName = System.getProperty("os.name");
        String osVersion = System.getProperty("os.version");
        isLinux = osName.startsWith("Linux");
        // Lowercasing with Locale.US keeps the checks independent of the default locale; in a
        // Turkish default locale, for example, "SOLARIS" would not lowercase to "solaris".
        isBsd = osName.toLowerCase(Locale.US).contains("bsd");
        isSolaris = osName.toLowerCase(Locale.US).contains("solaris") || osName.toLowerCase(Locale.US).contains("sunos");
        isWindows = osName.startsWith("Windows");
        // Each Windows version flag holds only for Windows with exactly that os.version string,
        // e.g. "6.1" matches but "6.1.1" would not.
        isWindows40 = isWindows && CompareUtils.areEqual(osVersion, "4.0");
        isWindows2000 = isWindows && CompareUtils.areEqual(osVersion, "5.0");
        isWindowsXp = isWindows && CompareUtils.areEqual(osVersion, "5.1");
        isWindows2003 = isWindows && CompareUtils.areEqual(osVersion, "5.2");
        isWindowsVista = isWindows && CompareUtils.areEqual(osVersion, "6.0");
        isWindows7 = isWindows && CompareUtils.areEqual(osVersion, "6.1");
        // is64Bit is only set on Windows and reads sun.arch.data.model, so it stays false on other
        // systems even for a 64-bit JVM.
        is64Bit = isWindows && CompareUtils.areEqual(System.getProperty("sun.arch.data.model"), "64");
        // Mac OS is detected by the presence of the mrj.version property, not by os.name.
        isMacOs = System.getProperty("mrj.version", null) != null;
        // compareVersions with >= 0 means the flag also holds for any later version.
        isMacOs106 = isMacOs && CompareUtils.compareVersions(osVersion, "10.6") >= 0;
        isOs2 = osName.toLowerCase(Locale.US).contains("os/2");
        // A Web Start launch is detected by the presence of the jnlpx.jvm property.
        isWebStart = System.getProperty("jnlpx.jvm", null) != null;
        lineSeparator = System.getProperty("line.separator");
    }

    static public boolean isLinux() {
        return isLinux;
    }

    static public boolean isBsd() {
        return isBsd;
    }

    static public boolean isSolaris() {
        return isSolaris;
    }

    static public boolean isWindows() {
        return isWindows;
    }

    static public boolean isMacOs() {
        return isMacOs;
    }

    static public boolean isMacOs106() {
        return isMacOs106;
    }

    static public boolean isAppleLookAndFeel() {
        // The look-and-feel class name is read on every call, so a change of look and feel after
        // startup is seen.
        String laf = UIManager.getLookAndFeel().getClass().getName();

        return
            laf.startsWith("apple.") ||
            StringUtils.contains(laf, ".apple.") ||
            StringUtils.contains(laf, ".quaqua.");
    }

    static public boolean isWindows40() {
        return isWindows40;
    }

    static public boolean isWindows2000() {
        return isWindows2000;
    }

    static public boolean isWindowsXp() {
        return isWindowsXp;
    }

    static public boolean isWindowsVista() {
        return isWindowsVista;
    }

    static public boolean is64Bit() {
        return is64Bit;
    }

    static public boolean isUnixFileSeparator() {
        // Derived from File.separatorChar rather than from the OS flags.
        return File.separatorChar=='/';
    }

    static public boolean isOs2() {
        return isOs2;
    }

    static public String getLineSeparator() {
        return lineSeparator;
    }

}
