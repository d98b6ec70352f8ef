/*
 * String lookups by key: resolve, describe, normalize, check and format.
 */
package norterex;

public interface StringResolver {

	String resolve(String keyPath);

	String describe(String key);

	String normalize(String keyPath);

	boolean isKnown(String key);

	String format(String instance);
}
