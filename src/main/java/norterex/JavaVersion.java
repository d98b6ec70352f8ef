/*
 * Reads the running JVM's version, vendor and runtime-name system properties. The version flags
 * are computed once, when the class loads, by comparing the version without its suffix against a
 * required version.
 */
package norterex;

public class JavaVersion {

  private static final boolean java14 = isAtLeast("1.4");
  private static final boolean java15 = isAtLeast("1.5");
  private static final boolean java16 = isAtLeast("1.6");

  public static String getVersion() {

    return System.getProperty("java.version");
  }


  public static boolean isJava15OrLater() {

    return java15;
  }


  public static boolean isJava16OrLater() {

    return java16;
  }


  public static boolean isAtLeast(final String requiredVersion) {

    String javaVersion = getVersion();

    // trim suffix starting at '-'
    javaVersion = trimAt(javaVersion,  javaVersion.indexOf('-'));

    // trim suffix starting at '_'
    javaVersion = trimAt(javaVersion, javaVersion.indexOf('_'));

    // compare
    return CompareUtils.compareVersions(javaVersion, requiredVersion) >= 0;
  }


  public static boolean isIcedTea() {

    String vendorName = System.getProperty("java.vm.vendor");
    // A missing vendor property also counts as IcedTea.
    if(vendorName == null || vendorName.startsWith("Free Software Foundation")) {
      return true;
    }

    // otherwise check the runtime name
    String name = System.getProperty("java.runtime.name");
    return name != null && name.toLowerCase().contains("icedtea");
  }


  private JavaVersion() {

    // prevent instantiation
  }


  private static String trimAt(final String requiredVersion, final int idx) {

    // A negative index means the character is absent, so the string is kept whole.
    if (idx < 0) {
      return requiredVersion;
    }
    return requiredVersion.substring(0, idx);
  }

}
