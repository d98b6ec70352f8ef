/*
 * Keeps two deadlines as epoch milliseconds, writes them to and reads them from settings under two
 * keys, and tells whether each one has passed. Long.MIN_VALUE switches a deadline off so it never
 * counts as expired, while 0 counts as unset. describeLicense reports "commercial-demo" whenever
 * an expiry date exists and otherwise asks the licence type.
 */
package norterex;

import java.util.Date;

public final class LicenseFormatter implements PanelSettings {
   private long expiryTime;
   private long supportExpiryTime;

   public static String describeLicense(LicenseFormatter formatter, LicenseType licenseType) {
      if(formatter != null && licenseType != null) {
         return formatter.getExpiryDate() != null?"commercial-demo":licenseType.describeState();
      } else {
         return null;
      }
   }

   public Date getExpiryDate() {
      // A switched-off expiry gives null, which makes describeLicense fall back to the licence
      // type's own description.
      return this.expiryTime == Long.MIN_VALUE?null:new Date(this.expiryTime);
   }

   // Active: expires in 30 days, the second deadline in 15 days.
   public void setActive(boolean active) {
      if(active) {
         long now = System.currentTimeMillis();
         this.expiryTime = now + 2592000000L;
         this.supportExpiryTime = now + 1296000000L;
      } else {
         this.expiryTime = Long.MIN_VALUE;
         this.supportExpiryTime = Long.MIN_VALUE;
      }

   }

   public boolean isExpired() {
      if(this.expiryTime == Long.MIN_VALUE) {
         return false;
      } else {
         long now = System.currentTimeMillis();
         // A deadline further ahead than 30 days also counts as expired: with the expiry set to
         // now plus 31 days, now is below expiry minus 30 days and this returns true.
         return now > this.expiryTime || now < this.expiryTime - 2592000000L;
      }
   }

   public boolean isSupportExpired() {
      if(this.supportExpiryTime == Long.MIN_VALUE) {
         return false;
      } else {
         long now = System.currentTimeMillis();
         // Same test over a 15 day window, so a second deadline more than 15 days ahead counts as
         // expired.
         return now > this.supportExpiryTime || now < this.supportExpiryTime - 1296000000L;
      }
   }

   public void startGracePeriod() {
      // Moves only the second deadline to one day (86400000 ms) from now; the first deadline is
      // unchanged.
      this.supportExpiryTime = System.currentTimeMillis() + 86400000L;
   }

   public boolean isUnset() {
      // 0 is also the fields' default, so a new instance counts as unset until settings are read
      // or setActive runs.
      return this.expiryTime == 0L || this.supportExpiryTime == 0L;
   }

   /**
    * The licence step runs at start while no choice was stored yet and again once the
    * evaluation has expired.
    */
   public boolean needsActivation() {
      return isUnset() || isExpired();
   }

   public void visit(SettingsStore sink) {
      sink.setLong("eUT", this.expiryTime);
      sink.setLong("nRT", this.supportExpiryTime);
   }

   public void visit(SettingsReader reader) throws ToolException {
      // A missing key keeps the current value, passed as the default.
      this.expiryTime = reader.getLong("eUT", this.expiryTime);
      this.supportExpiryTime = reader.getLong("nRT", this.supportExpiryTime);
   }
}
