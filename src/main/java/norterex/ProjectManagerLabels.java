package norterex;

public final class ProjectManagerLabels {

  /**
   * Returned as is, without being passed through UiMessages.appendEllipsis like the other labels.
   */
  public static String getProjectManagerTitle() {
    return "Project Manager";
  }


  public static String getRenameLabel() {
    return UiMessages.appendEllipsis("Rename");
  }


  public static String getCreateGroupLabel() {
    return UiMessages.appendEllipsis(getCreateGroupKey());
  }


  /**
   * Also used as the base text of getCreateGroupLabel.
   */
  public static String getCreateGroupKey() {
    return "Create Group";
  }

}
