/*
 * Computes two cached hash values. One is built from the home directory, OS name and OS version,
 * and the other from the hardware addresses of the network interfaces. A negative result has its
 * sign flipped. Both getters are synchronized, so each value is computed at most once.
 */
package norterex;

import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.Iterator;

public final class MachineId {
   private static Long cachedUserHash = null;
   private static Long cachedMacHash = null;

   public static synchronized long getUserHash() {
      if (cachedUserHash == null) {
         cachedUserHash = new Long(computeUserHash());
      }

      return cachedUserHash;
   }

   public static synchronized long getMacHash() {
      if (cachedMacHash == null) {
         cachedMacHash = new Long(computeMacHash());
      }

      return cachedMacHash;
   }

   private static long computeMacHash() {
      try {
         // getHardwareAddress is looked up and called by reflection. Any exception here or while
         // listing interfaces yields 0.
         Class jvmNetworkInterface = Class.forName("java.net.NetworkInterface");
         Method getHardwareAddress = jvmNetworkInterface.getMethod("getHardwareAddress");
         Enumeration networkInterfaces = NetworkInterface.getNetworkInterfaces();
         long hash = 0L;

         Iterator iterator = new EnumerationIterator(networkInterfaces);
         while(iterator.hasNext()) {
            byte[] address = (byte[])getHardwareAddress.invoke((NetworkInterface)iterator.next());
            // Interfaces without a hardware address are skipped.
            if (address == null) {
               continue;
            }

            // Combining depends on order, so the hash follows the order in which the interfaces
            // are listed.
            hash = combine(hashBytes(address), hash);
         }

         return hash >= 0L ? hash : -hash;
      } catch (Exception e) {
         return 0L;
      }
   }

   private static long computeUserHash() {
      long hash = 0L;
      // Starting from 0, the result is ((home*31)+osName)*31+osVersion, using each property's
      // String hashCode.
      hash = combine((long)System.getProperty("user.home").hashCode(), hash);
      hash = combine((long)System.getProperty("os.name").hashCode(), hash);
      hash = combine((long)System.getProperty("os.version").hashCode(), hash);
      if (hash < 0L) {
         hash *= -1L;
      }

      return hash;
   }

   /**
    * Example: combine(5, 2) gives 2*31+5 = 67.
    */
   private static long combine(long newValue, long oldValue) {
      return oldValue * 31L + newValue;
   }

   /**
    * Same polynomial as Arrays.hashCode for bytes, starting at 1 but computed in long arithmetic.
    * A null array gives 0.
    */
   private static long hashBytes(byte[] bytes) {
      if (bytes == null) {
         return 0L;
      } else {
         long hash = 1L;
         byte[] array = bytes;
         int length = bytes.length;

         for(int i = 0; i < length; ++i) {
            byte b = array[i];
            hash = 31L * hash + (long)b;
         }

         return hash;
      }
   }
}
