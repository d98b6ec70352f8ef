package norterex;

/**
 * Decides word boundaries for character-class matching. A boundary needs both characters to be
 * allowed characters or digits, and it lies before an allowed character, or before a digit only
 * when `capitalizeFirst` is set.
 */
public final class WordMatcher extends CharClassMatcher {
  public WordMatcher(String text) {
    super(text);
  }

  protected boolean isWordBoundary(char oldChar, char newChar, boolean capitalizeFirst) {
    if (!isAllowedChar(oldChar) && !isDigitChar(oldChar)) {
      return false;
    }
    if (!isAllowedChar(newChar) && !isDigitChar(newChar)) {
      return false;
    }

    return capitalizeFirst || isAllowedChar(newChar);
  }
}
