package norterex;

/**
 * Fixed English texts. get hands a text through unchanged, so that callers mark the texts shown
 * to the user in one place.
 */
final class Messages {
   public static String get(String text) {
      return text;
   }

   public static String fileRequired() {
      return "Please specify the license file.";
   }

   public static String readError() {
      return "The license file could not be read.";
   }

   public static String readErrorDetails() {
      return "The file does not contain a valid license.";
   }
}
