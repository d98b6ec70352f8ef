/*
 * Checked exception with no fields or messages of its own.
 */
package norterex;

public final class ConfigException extends Exception {}
