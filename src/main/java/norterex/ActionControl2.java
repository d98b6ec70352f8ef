package norterex;

/**
 * Told the index that became selected, for example the number of changes up to a selected row.
 */
interface ActionControl2 {

  void onIndexSelected(int index);
}
