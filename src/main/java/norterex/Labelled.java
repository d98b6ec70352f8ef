/*
 * Contract for an item with display text and an assignable index.
 */
package norterex;

public interface Labelled {

    void setIndex(int i);

    String getText();

}
