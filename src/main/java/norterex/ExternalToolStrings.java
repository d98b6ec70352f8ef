/*
 * Fixed English texts for an external tools settings page, covering the file pattern, the wildcard
 * help and the choice of working directory.
 */
package norterex;

public final class ExternalToolStrings {
  public static String filePatternLabel() {
    return "File Pattern";
  }

  public static String workingDirectoryPrefix() {
    // Reuses the command label from CommandMessages instead of a text of its own.
    return CommandMessages.commandLabel();
  }

  public static String workingDirectoryTitle() {
    // Reuses the arguments label from CommandMessages.
    return CommandMessages.argumentsLabel();
  }

  public static String toolsDescription() {
    return "Define external tools (e.g. file editors or viewers) which"+
        " will be used when the Open command is invoked."+
        " The following list is searched from top to down until a matching pattern is found.";
  }

  public static String filePatternRequired() {
    return "Please enter the file pattern.";
  }

  public static String workingDirectoryTitleFor(String pattern) {
    return pattern+" working directory";
  }

  public static String fileDirectoryLabel() {
    return "File's directory";
  }

  public static String runInLabel() {
    return "Run In";
  }

  public static String externalToolsTitle() {
    return "External Tools";
  }

  /**
   * The non-breaking spaces keep each wildcard next to its explanation and keep the example
   * patterns together.
   */
  public static String wildcardHelp() {
    return "Valid wildcards are ?\u00A0(one arbitrary character)"+
      " and *\u00A0(any number of arbitrary characters). Separate multiple patterns by comma."+
      " Example:\u00A0*.txt,\u00A0*.html";
  }
}
