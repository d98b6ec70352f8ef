/*
 * Single-method source that returns a SuppliedValue from getValue.
 */
package norterex;

public interface ValueSupplier {

	SuppliedValue getValue();

}
