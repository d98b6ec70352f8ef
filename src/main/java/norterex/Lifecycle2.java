/*
 * Declares a data accessor plus start, stop, refresh and close operations.
 */
package norterex;

public interface Lifecycle2 {
   Object getData();

   void start();

   void stop();

   void refresh();

   void close();
}
