/*
 * Keeps the process-wide logger source, creating a NamedObjectCache on first use when none has
 * been set.
 */
package norterex;

public final class ServiceLocator {
   private static LoggerSource implementation;

   public static synchronized void setImplementation(LoggerSource implementation) {
      ServiceLocator.implementation = implementation;
   }

   /**
    * Goes through getImplementation, so a lookup never sees a null source.
    */
   public static TraceLogger find(String name) {
      return getImplementation().getLogger(name);
   }

   public static synchronized LoggerSource getImplementation() {
      if (implementation == null) {
         implementation = new NamedObjectCache();
      }

      return implementation;
   }
}
