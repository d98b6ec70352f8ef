package norterex;

/**
 * Adds entries to a text view's popup menu for the caret offset and the offset the popup was
 * opened at.
 */
interface PopupContributor {

   void contribute(MenuBuilder2 popupBuilder, int row, int col);
}
