/*
 * Callback contract with start, failure and finish notifications, plus accessors for window,
 * settings and filter.
 */
package norterex;

import java.io.IOException;

public interface Repository2
{
   void onStarted();

   void onFailure( IOException e );

   void onFinished( boolean b );

   ParentWindow getContext();

   EventHandler2 getSettings();

   ActionContext2 getFilter();
}
