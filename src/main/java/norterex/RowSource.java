/*
 * Label provider that also reports row and column counts and resolves a selection to an item.
 */
package norterex;

public interface RowSource extends LabelProvider2 {

    AbstractSequence resolveItem(Checkable2 selection);

    int getRowCount();

    int getColumnCount();

}
