/*
 * List model with item descriptions and a selected subset.
 */
package norterex;

import java.util.List;

public interface SelectionModel {
	
	String describe(Object obj);
	
	void setItems(List items);
	
	List getItems();
	
	List getSelectedItems();

}
