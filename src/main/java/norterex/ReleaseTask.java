/*
 * Refreshes the table's header and body, then clears its deferredColumnFit field.
 */
package norterex;

class ReleaseTask implements Runnable {
    ReleaseTask(AutoscrollTable table) {
        this.table = table;
    }
    
    public void run() {
        table.refreshHeaderAndTable();
        table.deferredColumnFit = null;
    }

    final AutoscrollTable table;
}
