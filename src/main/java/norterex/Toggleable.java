/*
 * Read and write access to an enabled flag.
 */
package norterex;

public interface Toggleable
{
	boolean isEnabled();

	void setEnabled(boolean enabled);
}
