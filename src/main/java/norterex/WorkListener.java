/*
 * Callback notified through onChange when a checked action changes.
 */
package norterex;

public interface WorkListener {
  void onChange(CheckedAction checkedAction);
}
