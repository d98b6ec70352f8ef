package norterex;

import javax.swing.JComponent;

/**
 * Defines a particular way how to layout the panel. Each layout style knows how to create the view.
 */
public abstract class PanelLayout extends EnumValue {
  /**
   * Shared instances; the package-private constructor keeps subclasses inside this package.
   */
  public static final PanelLayout SIDE_BY_SIDE = new FormPanelFactory(EditorStrings.leftBesideRightLabel());
  public static final PanelLayout UNIFIED = new SplitPaneBuilder(EditorStrings.leftAboveRightLabel());

  /**
   * Creates a component that shows the given panel.
   *
   * @param panel panel to layout.
   *
   * @return component
   */
  public abstract JComponent createView(MergePanel panel);

  PanelLayout(String name) {
    super(name);
  }
}
