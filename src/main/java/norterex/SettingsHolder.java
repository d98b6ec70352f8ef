/*
 * Holds an enabled flag, a title and a selected merge strategy, each with a getter and a setter.
 */
package norterex;

public interface SettingsHolder
{
  boolean isEnabled();

  void setEnabled( boolean enabled);

  String getTitle();

  void setTitle( String title);

  MergeStrategy getSelection();

  void setSelection( MergeStrategy value);
}
