package norterex;

public final class ProjectManagerLabels {

  /**
   * Returned as is, without being passed through UiMessages.format like the other labels.
   */
  public static String getProjectManagerTitle() {
    return "Project Manager";
  }


  public static String getRenameLabel() {
    return UiMessages.format("Rename");
  }


  public static String getCreateGroupLabel() {
    return UiMessages.format(getCreateGroupKey());
  }


  /**
   * Also used as the format key by getCreateGroupLabel.
   */
  public static String getCreateGroupKey() {
    return "Create Group";
  }

}
