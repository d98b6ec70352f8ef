/*
 * Callback handed one string chunk per accept call.
 */
package norterex;

public interface StringCallback {

	void accept( String chunk);
	
}
