package norterex;

import javax.swing.JComponent;

/**
 * Interface for configurable panels.
 */
public interface ConfigurablePanel
{
  /**
   * The panel's component.
   *
   * @return the panel's component.
   */
  JComponent getComponent();

  /**
   * An optional toolbar to be displayed on top of the panel's content.
   *
   * @return the optional toolbar
   */
  JComponent getToolbar();

  /**
   * Returns whether the content of the panel has been modified.
   *
   * @return whether the content of the panel has been modified
   * @see   #isValid()
   */
  boolean isDirty();

  /**
   * Returns whether the content of the panel is valid.
   *
   * @return whether the panel's content is valid
   * @see    #isDirty()
   */
  boolean isValid();
}
