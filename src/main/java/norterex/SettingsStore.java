/*
 * Writable options: setters for boolean, integer, long and string attributes, each in boxed and
 * primitive forms where available, plus PanelSettings values and collections through methods that
 * may throw ToolException.
 */
package norterex;

import java.util.Collection;

public interface SettingsStore extends Options {
  public void setBoolean(String attribute, Boolean value);
  public void setBoolean(String attribute, boolean value);
  public void setInteger(String attribute, Integer value);
  public void setInteger(String attribute, int value);
  public void setLong(String attribute, Long value);
  public void setLong(String attribute, long value);
  public void setString(String attribute, String value);
  public void setValue(String attribute, PanelSettings value) throws ToolException;
  public void putValue(String attribute, PanelSettings value) throws ToolException;
  public void setList(String attribute, Collection values) throws ToolException;
  public void addList(String attribute, Collection values) throws ToolException;
}
