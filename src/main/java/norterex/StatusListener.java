package norterex;

/**
 * Told about a table model right before its rows change (itemAdded) and right after (itemRemoved).
 */
public interface StatusListener {

    void itemAdded(TableDataModel model);

    void itemRemoved(TableDataModel model);
}
