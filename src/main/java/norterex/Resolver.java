/*
 * Finds the application frame that belongs to a piece of dialog content.
 */
package norterex;

public interface Resolver {
	AppFrame resolve(DialogContent dialog);
}
