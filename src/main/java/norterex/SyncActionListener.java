/*
 * On each action event, locks source.resultList and resets the panel's root to TreeRoot.ROOT only
 * when that value equals Boolean.FALSE; TRUE or null leaves the tree alone.
 */
package norterex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SyncActionListener implements ActionListener {
   final TreeTablePanel callback;
   final Owner source;

   SyncActionListener(Owner source, TreeTablePanel callback) {
      this.source = source;
      this.callback = callback;
   }

   @Override
   public void actionPerformed(ActionEvent event) {
      synchronized(this.source.resultList) {
         if (Boolean.FALSE.equals(this.source.resultList.getValue())) {
            this.callback.setRootObject(TreeRoot.ROOT);
         }

      }
   }
}
