/*
 * Singleton that reports the application's name, version strings and dates, and derives an expiry
 * from the release date. getFullVersion joins the displayed version, read from a system property
 * with a fallback, with commit ids read from two properties resources on the classpath. The expiry
 * is fixed once in the constructor; because isRelease returns false, expiry stays null and
 * isExpired returns false.
 */
package norterex;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.DateFormat;
import java.util.Date;
import java.util.Properties;

public final class AppVersion
  implements CommitInfo2 {

  /**
   * Created eagerly when the class loads; the constructor is private, so getInstance is the only
   * way to reach it.
   */
  private static final AppVersion INSTANCE = new AppVersion();

  private final Date expiry;

  private final Date buildDate = DateUtil.date(2009, 12, 1);

  private final Date releaseDate = DateUtil.date(2010, 3, 9);

  /**
   * 90 * 24 * 3600 * 1000 = 7,776,000,000 ms, which is beyond the int range, so the 90L literal
   * makes the whole product long arithmetic.
   */
  private static final long NINETY_DAYS = 90L * 24 * 3600 * 1000;

  public static AppVersion getInstance() {
    return INSTANCE;
  }

  private AppVersion() {
    // The expiry is only set for a release, at release date plus ninety days; otherwise it stays
    // null, which isExpired treats as never expiring.
    this.expiry = isRelease() ? new Date(this.releaseDate.getTime() + NINETY_DAYS) : null;
  }

  public String getName() {
    return "NorteRex";
  }

  public String getPath() {
    return "miratra.norterex." + (isRelease() ? "eap" : "release-1");
  }

  public Date getDate() {
    return this.releaseDate;
  }

  public String getAuthor() {
    // Read on every call, so a -Dnorterex.displayedVersion given at startup overrides the "1.0.4"
    // fallback.
    return System.getProperty("norterex.displayedVersion", "1.0.4");
  }

  public String getSummary() {
    return "1";
  }

  public boolean isRelease() {
    return false;
  }

  public String getFullVersion() {
    // With the property unset and neither resource on the classpath, this yields "1.0.4-?-jgit-?".
    return getAuthor() + "-" + readProperty("norterex.commit", "id") + "-jgit-"
        + readProperty("jgit.commit", "id");
  }

  public Date getExpiry() {
    return this.expiry;
  }

  public boolean isExpired() {
    if (this.expiry == null) {
      return false;
    }
    // Compared against the current clock on each call, so the result can change while the
    // application runs.
    return new Date().after(this.expiry);
  }

  public Date getBuildDate() {
    // Returns a new Date so callers cannot alter the stored build date through the mutable Date
    // object.
    return new Date(this.buildDate.getTime());
  }

  public String formatReleaseDate(DateFormat format) {
    return format.format(this.releaseDate);
  }

  /**
   * Loads the named classpath resource as a properties file; returns "?" when the resource is
   * missing or reading fails, and "" when the file loads but lacks the key.
   */
  private static String readProperty(String path, String key) {
    try {
      URL url = AppVersion.class.getResource("/" + path);
      if (url == null) {
        return "?";
      }
      Properties properties = new Properties();
      InputStream stream = url.openStream();
      try {
        properties.load(stream);
      } finally {
        // Closed in a finally block so the stream is released even when load throws.
        stream.close();
      }
      String value = properties.getProperty(key);
      return value != null ? value : "";
    } catch (IOException e) {
      return "?";
    }
  }
}
