package norterex;

/**
 * The print service handed to a panel through PanelServices. Its users so far only pass it on, so
 * it declares no operations yet.
 */
public interface PrintService {
}
