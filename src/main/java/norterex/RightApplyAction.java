/*
 * Popup contributor for the merge panel that adds an "Apply Right" action for the clicked row and
 * column, built from the left and right text views, and then chains to the contributor the left
 * text view had when this object was constructed.
 */
package norterex;

class RightApplyAction implements PopupContributor {

   RightApplyAction(MergePanel headerComponent) {
      owner = headerComponent;
      next = owner.leftPane.getTextView().getPopupContributor();
   }

   public void contribute(MenuBuilder2 popupBuilder2, int row, int col) {
      popupBuilder2.addAction(new ApplyInnerChangeAction("Apply Right",
              owner.leftPane.getTextView(), owner.rightPane.getTextView(), row, col, true));
      // The separator state is updated only when another contributor follows, so items from the
      // chained contributor are set apart from this action.
      if (next != null) {
         popupBuilder2.updateSeparatorState();
         next.contribute(popupBuilder2, row, col);
      }
   }

   final MergePanel owner;
   private final PopupContributor next;
}
