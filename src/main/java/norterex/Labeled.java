/*
 * Pairs a display label with the value it stands for.
 */
package norterex;

public interface Labeled {
    String getLabel();

    Object getValue();
}
