package norterex;

/**
 * The print service handed to a panel through PanelServices; the log window's change preview
 * reads the compared sides' text codec from it.
 */
public interface PrintService extends CompareContext {
}
