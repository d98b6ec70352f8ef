package norterex;

import java.util.List;

import javax.swing.JComponent;

/**
 * Lays out the options of a radio group, and the group's label together with its component.
 */
abstract class LayoutStrategy {

    private final String name;

    protected LayoutStrategy(String name) {
        Checks.notNull(name);
        this.name = name;
    }

    /**
     * Builds the component that holds the buttons of the given RadioButtonOptions.
     */
    public abstract JComponent buildList(List choices, ColumnComponents columns);

    /**
     * Builds the component that holds the label a and the component b.
     */
    public abstract JComponent buildPair(JComponent a, JComponent b, ColumnComponents columns);

    @Override
    public String toString() {
        return name;
    }
}
