/*
 * ProgramException subclass that adds no members, so it can be caught separately by type.
 */
package norterex;

public class ProcessException extends ProgramException {
}
