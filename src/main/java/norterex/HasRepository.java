/*
 * Declares two accessors, one returning a DateFormats and one returning an ApplyOptions.
 */
package norterex;

public interface HasRepository {

	public DateFormats getConfig();

	public ApplyOptions getRepository3();

}
