package norterex;

/**
 * Contributes "Apply Left" to the popup of the right pane, then chains to the popup contributor
 * that was there before. The mirror of {@link RightApplyAction}.
 */
class LeftApplyAction implements PopupContributor {

   LeftApplyAction(MergePanel headerComponent) {
      owner = headerComponent;
      // The previous contributor is captured at construction, so contributors added later are not
      // chained.
      next = owner.rightPane.getTextView().getPopupContributor();
   }

   public void contribute(MenuBuilder2 popupBuilder2, int row, int col) {
      popupBuilder2.addAction(new ApplyInnerChangeAction("Apply Left",
              owner.rightPane.getTextView(), owner.leftPane.getTextView(), row, col, false));
      if (next != null) {
         popupBuilder2.updateSeparatorState();
         next.contribute(popupBuilder2, row, col);
      }
   }

   final MergePanel owner;
   private final PopupContributor next;
}
