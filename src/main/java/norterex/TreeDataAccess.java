/*
 * Availability check plus string read and write through a ValueSupplier; write takes an encrypt
 * flag.
 */
package norterex;

public interface TreeDataAccess
{
	boolean isAvailable();
	String read(ValueSupplier i) throws PasswordCancelledException;
	void write(String value, boolean encrypt, ValueSupplier i) throws PasswordCancelledException;
}
