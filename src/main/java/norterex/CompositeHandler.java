/*
 * Declares no members beyond those inherited from Paintable.
 */
package norterex;

public interface CompositeHandler extends Paintable {
}
