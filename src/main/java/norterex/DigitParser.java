/*
 * Reads unsigned decimal numbers one at a time from a string. The constructor reads the first
 * number, and each further readNumber call reads the next.
 */
package norterex;

final class DigitParser {
   private final String text;
   private final int length;
   private int position;
   long value;
   boolean hasDigits;

   public DigitParser(String text) {
      this.text = text;
      this.length = text.length();
      this.readNumber();
   }

   /**
    * Skips non-digits up to the first digit, then collects digits until a non-digit, which is
    * consumed. Example: "v12.3" gives 12 and then 3. hasDigits stays false if the text runs out
    * before any digit.
    */
   public void readNumber() {
      this.value = 0L;
      this.hasDigits = false;

      while(this.position < this.length) {
         char c = this.text.charAt(this.position++);
         if (c >= '0' && c <= '9') {
            this.value = this.value * 10L + (long)(c - '0');
            this.hasDigits = true;
         } else if (this.hasDigits) {
            break;
         }
      }

   }
}
