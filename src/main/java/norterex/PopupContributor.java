package norterex;

/**
 * Adds entries to a text view's popup menu for the row and column the popup was opened at.
 */
interface PopupContributor {

   void contribute(MenuBuilder2 popupBuilder, int row, int col);
}
