package norterex;

/**
 * A list shown in a table: the items in list order and the table that shows them.
 */
interface ListSource {

	/**
	 * @return the live list; changes to it show in the table
	 */
	ObservableList getItems();

	AutoscrollTable getTable();
}
