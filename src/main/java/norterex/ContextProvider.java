/*
 * Supplies a WritableContent through its single accessor method.
 */
package norterex;

public interface ContextProvider
{
	WritableContent getContext();
}
