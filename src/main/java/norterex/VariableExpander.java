/*
 * Expands ${name} variables in strings and splits command-like text into tokens. The static expand
 * replaces each variable from a string map and throws ParseException with the offset of the bad
 * expression. Instances hold string variables and list variables; put and putList keep a name in
 * at most one of the two maps. split breaks text on unquoted spaces, and each token is then kept
 * as is, replaced by a whole variable's string or list, or expanded in place using only the string
 * variables.
 */
package norterex;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public final class VariableExpander {

  public static String wrap(String value) {
    return VARIABLE_PREFIX + value + VARIABLE_SUFFIX;
  }

  public static Map toMap(Properties properties) {
    Map map = new HashMap();
    for(Iterator iterator = properties.keySet().iterator(); iterator.hasNext();) {
      Object obj = iterator.next();
      // Only String keys are kept. getProperty gives null for a value that is not a String, and
      // such entries are skipped too.
      if(!(obj instanceof String)) continue;

      String s = (String)obj;
      String value = properties.getProperty(s);
      if(value == null) continue;

      map.put(s, value);
    }

    return map;
  }

  public static String expand(String s, Map map) throws ParseException {
    StringBuilder stringbuilder = new StringBuilder(s.length());

    int i = 0;
    int j;
    // Example: "a${x}b" with x=1 gives "a1b". Text around and between variables is copied
    // unchanged.
    for(j = s.indexOf("${"); j >= 0; j = s.indexOf("${", i)) {
      if(i < j) stringbuilder.append(
        s.substring(
          i,
          j
        )
      );

      int k = s.indexOf("}", j + "${".length());
      if(k < 0) throw new ParseException(
        "Variable expression '" + s.substring(j) + "' not finished!",
        j
      );

      String s1 = s.substring(j + "${".length(), k);
      // Example: "${a${b}}" ends at the first "}", so the name is "a${b" and is rejected as
      // nested.
      if(s1.contains("${")) throw new ParseException("Nested variables are not supported!", j);

      String s2 = (String)map.get(s1);
      if(s2 == null) throw new ParseException("Unknown variable '" + s1 + "'!", j);
      stringbuilder.append(s2);
      // Scanning resumes after the closing brace, so the rest of the text is copied on the next
      // round or at the end.
      i = k + "}".length();
    }

    if(i < s.length()) stringbuilder.append(s.substring(i));

    return stringbuilder.toString();
  }

  public VariableExpander() {}

  public VariableExpander(Map variables) {
    putAll(variables);
  }

  public void putAll(Map map) {
    for(Iterator iterator = map.keySet().iterator(); iterator.hasNext();) {
      String s = (String)iterator.next();
      put(s, (String)map.get(s));
    }
  }

  public void putAllLists(Map map) {
    for(Iterator iterator = map.keySet().iterator(); iterator.hasNext();) {
      String s = (String)iterator.next();
      putList(s, (List)map.get(s));
    }
  }

  public void put(String key, String value) {
    Checks.notNull(key);
    Checks.notNull(value);
    variables.put(key, value);
    // Removing the name from the other map means a later put or putList of the same name replaces
    // the earlier kind.
    listVariables.remove(key);
  }

  public void putList(String name, List values) {
    Checks.notNull(name);
    Checks.notNull(values);
    // A list variable must not be empty. The list is copied, so later changes to the caller's list
    // have no effect.
    Checks.check(values.size() > 0);
    variables.remove(name);
    listVariables.put(name, new ArrayList(values));
  }

  public List split(String s) throws ParseException {
    Checks.notNull(s);

    List list = new ArrayList();

    boolean flag = false;
    // flag1 is false right after a quote. flag tracks whether we are inside quotes.
    boolean flag1 = true;
    StringBuilder stringbuilder = new StringBuilder();
    // Example: a "b c" gives tokens a and b c. Two quotes in a row add one literal quote, and a
    // trailing quote has no effect.
    for(int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);

      // a quote applies to the next character: another quote is taken literally,
      // anything else toggles quoting
      if(!flag1) {
        flag1 = true;

        if(c != '"') flag = !flag;

        if(c != ' ' || flag) stringbuilder.append(c);
        else flushToken(stringbuilder, list);
        continue;
      }
      
      if(c == '"') {
        flag1 = false;
      }
      else if(c == ' ' && !flag) {
        flushToken(stringbuilder, list);
      }
      else {
        stringbuilder.append(c);
      }
    }

    flushToken(stringbuilder, list);

    return list;
  }

  private void flushToken(StringBuilder stringbuilder, List list) throws ParseException {
    if(stringbuilder.length() == 0) return;
    
    String s = stringbuilder.toString();
    if (!expandToken(s, list)) {
      // A token that is not one whole variable, such as pre${x}, is expanded against the string
      // variables only, so a list variable inside it is reported as unknown.
      list.add(expand(s, variables));
    }
    stringbuilder.setLength(0);
  }

  private boolean expandToken(String token, List arg) throws ParseException {
    // Using lastIndexOf means a token counts as one whole variable only if its only "${" is at the
    // start and its first "}" is its last character.
    int i = token.lastIndexOf("${");
    int j = token.indexOf("}");
    if (i < 0 && j < 0) {
      arg.add(token);
      return true;
    }

    if (i != 0) return false;

    if (j != token.length() - "}".length()) return false;

    String s1 = token.substring("${".length(), j);
    String s2 = (String) variables.get(s1);
    if(s2 != null) {
      arg.add(s2);
      return true;
    }

    // String variables are checked before list variables. A list variable adds all its elements as
    // separate tokens.
    List list = (List) listVariables.get(s1);
    if(list != null) {
      arg.addAll(list);
      return true;
    }

    throw new ParseException("Unknown variable '" + s1 + "'!", 0);
  }

  private static final String VARIABLE_SUFFIX = "}";
  private static final String VARIABLE_PREFIX = "${";

  private final Map variables = new HashMap();
  private final Map listVariables = new HashMap();

}
