/*
 * Declares a string value that can be read and replaced.
 */
package norterex;

public interface ValueHolder {

	String getValue();
	void setValue(String value);

}
