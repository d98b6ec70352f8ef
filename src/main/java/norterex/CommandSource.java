/*
 * CommandSource is an ObjectFilter and declares no members of its own.
 */
package norterex;

public interface CommandSource extends ObjectFilter {
}
