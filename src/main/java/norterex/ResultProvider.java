/*
 * Creates a DateConverter view for a given FileResolver2.
 */
package norterex;

public interface ResultProvider {
  DateConverter createView(FileResolver2 resolver);
}
