/*
 * Declares a callback that receives one ChangeDescriptor.
 */
package norterex;

public interface SelectionListener3 {

	void accept(ChangeDescriptor descriptor);

}
