/*
 * Supplies DeleteOptions to callers through a single accessor method.
 */
package norterex;

public interface DeleteOptionsProvider {
    DeleteOptions getDeleteOptions();
}
