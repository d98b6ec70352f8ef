/*
 * Immutable description of a named remote with a URL and an optional type. The name also serves as
 * the display name, and isOrigin is true only for the name "origin".
 */
package norterex;

public final class Remote implements Named {

  private final String name;
  private final String url;
  private final Option type;

  public Remote(String name, String url, Option type) {
    Checks.notNull(name);
    Checks.notNull(url);

    this.name = name;
    this.url = url;
    // Unlike name and url, type is not checked and may be null.
    this.type = type;
  }

  public String getName() {
    return name;
  }

  public String getDisplayName() {
    return name;
  }

  public String getUrl() {
    return url;
  }

  public Option getType() {
    return type;
  }

  public boolean isOrigin() {
    return "origin".equals(name);
  }
}
