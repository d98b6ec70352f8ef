/*
 * Named choices for how text is split into units before it is compared. Each choice pairs a stored
 * name, a display label and a RepositoryAccess transform. all lists the five constants in a fixed
 * order. saveTo writes a style's name under a key, and readFrom maps a stored name back to the
 * constant that has it.
 */
package norterex;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class NameStyle implements Labeled {

  private final String name;
  private final String label;
  private final RepositoryAccess transform;

  public static final NameStyle CHARACTER = new NameStyle("character", "Character-based", new RefProvider());
  public static final NameStyle ALPHANUMERIC = new NameStyle("alphanumeric", "Alphanumeric words", new TextDiffer(new CharWordMatcher(), new CharWordMatcher()));
  /**
   * JAVA and CPP differ only in the extra identifier characters they give both matchers: "$_"
   * versus "_".
   */
  public static final NameStyle JAVA = new NameStyle("java", "Java identifiers", new TextDiffer(new WordMatcher("$_"), new CamelCaseBoundary("$_")));
  public static final NameStyle CPP = new NameStyle("cpp", "C identifiers", new TextDiffer(new WordMatcher("_"), new CamelCaseBoundary("_")));
  public static final NameStyle OFF = new NameStyle("off", "Off", new EmptyResultProvider());

  public static List all() {
    List list = new ArrayList();
    list.add(CHARACTER);
    list.add(ALPHANUMERIC);
    list.add(JAVA);
    list.add(CPP);
    list.add(OFF);

    return list;
  }

  public NameStyle(String name, String label, RepositoryAccess transform) {
    this.name = name;
    this.label  = label;
    this.transform = transform;
  }

  public String getLabel()
  {
    return label;
  }

  /**
   * The style itself is the value that a choice among the styles holds.
   */
  public Object getValue()
  {
    return this;
  }

  /**
   * With the flag set, each call wraps the shared transform in a new TrimmingDiffer. Without it,
   * the shared instance itself is returned.
   */
  public RepositoryAccess getFilter(boolean flag) {
    if(flag)
      return new TrimmingDiffer(transform);
    else
      return transform;
  }

  public static void saveTo(SettingsStore settingsstore, String s, NameStyle value) {
    String s1 = value.name;
    settingsstore.setString(s, s1);
  }

  public static NameStyle readFrom(SettingsReader reader, String key, NameStyle style) throws ToolException {
    // The given style's name is the fallback, so a missing key returns that style. A null style
    // with a missing key returns null.
    String s1 = reader.getString(key, style == null ? null : style.name);
    if(s1 == null) return style;

    for(Iterator iterator = all().iterator(); iterator.hasNext();) {
      NameStyle style1 = (NameStyle)iterator.next();
      // Only the constants from all are matched. A style built through the public constructor is
      // read back as the constant with the same name, or as the default when no constant has that
      // name.
      if(style1.name.equals(s1))
        return style1;
    }

    return style;
  }
}
