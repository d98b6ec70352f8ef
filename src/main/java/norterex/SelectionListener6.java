package norterex;

/**
 * Callback that is passed the `BaseElement` that was selected.
 */
public interface SelectionListener6 {
  void onSelection(BaseElement item);
}
