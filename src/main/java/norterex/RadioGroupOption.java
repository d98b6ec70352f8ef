/*
 * A labelled choice among values, shown as radio buttons in one ButtonGroup with one button per
 * added option. addOption builds each button with a listener that calls back into selectButton,
 * and the first option added becomes selected. setValue and setOptionEnabled find buttons through
 * the matcher, while the layout strategy arranges the buttons and the label. Options must be added
 * before the component is created, because createComponent reads the first button.
 */
package norterex;

import java.util.ArrayList;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JRadioButton;

public class RadioGroupOption extends ComboBase {

  public static final LayoutStrategy horizontalLayout = new StackedLayout("horizontal");

  static final LayoutStrategy verticalLayout =
      new AlignedLayout("vertical");
  /**
   * Raw list of RadioButtonOption entries, kept in the order they were added.
   */
  private final List buttons = new ArrayList();
  private final ButtonGroup group = new ButtonGroup();
  private final LayoutStrategy layout;
  private final ObjectMatcher matcher;
  private final ColumnComponents valueSource;
  /**
   * Current selection, changed by showSelected or selectButton, each of which calls onUpdate.
   */
  private Object value;

  public static RadioGroupOption createHorizontal(String label) {
    return new RadioGroupOption(label, horizontalLayout, ObjectMatcher.defaultMatcher, null);
  }

  public static RadioGroupOption createVertical(String label,
      ColumnComponents valueSource) {
    // The vertical layout requires a value source; the horizontal factory passes null.
    Checks.notNull(valueSource);
    return new RadioGroupOption(label, verticalLayout, ObjectMatcher.defaultMatcher, valueSource);
  }

  protected RadioGroupOption(String label, LayoutStrategy layout,
      ObjectMatcher matcher, ColumnComponents vs) {
    super(label);
    Checks.notNull(layout);
    Checks.notNull(matcher);
    this.layout = layout;
    this.matcher = matcher;
    this.valueSource = vs;
  }

  @Override
  protected JComponent createComponent() {
    // Throws IndexOutOfBoundsException if no option has been added yet.
    JRadioButton button = ((RadioButtonOption) buttons.get(0)).getButton();
    bindLabel(button);
    return layout.buildList(buttons, valueSource);
  }

  @Override
  protected void onEnabledChanged() {
    boolean enabled = isEnabled();
    getLabel().setEnabled(enabled);
    for (Object button1 : buttons) {
      RadioButtonOption button = (RadioButtonOption) button1;
      button.updateEnabled(enabled);
    }
  }

  public Object getValue() {
    return value;
  }

  public void setValue(Object value) {
    // Throws IllegalArgumentException when no option matches. This path updates value through
    // showSelected, not through the button listener.
    showSelected(findButton(value).getButton(), value);
  }

  public JComponent createComponent2() {
    return layout.buildPair(getLabel(), getComponent(), valueSource);
  }

  public void selectFrom(Titled titleSource) {
    addOption(titleSource.getTitle(), titleSource);
  }

  public void addOption(Labeled option) {
    addOption(option.getLabel(), option.getValue());
  }

  public void addOption(String label, Object value) {
    final JRadioButton button = new JRadioButton(label);
    button.addActionListener(new RadioSelectionListener(this, button));
    group.add(button);
    // Only the first option is selected automatically; showSelected uses the button directly, so
    // it can run before the entry is appended.
    if (buttons.isEmpty()) {
      showSelected(button, value);
    }
    buttons.add(new RadioButtonOption(button, value));
  }

  @Override
  public void addTo(MnemonicAssigner ex) {
    for (Object button : buttons) {
      ex.addButton(((RadioButtonOption) button).getButton());
    }
  }

  public void setOptionEnabled(Object value, boolean enabled) {
    RadioButtonOption button = findButton(value);
    // Stores the per-option flag, then reapplies the group's current enabled state to that button.
    button.setAllowed(enabled);
    button.updateEnabled(isEnabled());
  }

  private RadioButtonOption findButton(Object value) {
    for (Object button1 : buttons) {
      RadioButtonOption button = (RadioButtonOption) button1;
      // The first match wins, so a duplicate value resolves to the earliest added option.
      if (matcher.matches(button.getValue(), value)) {
        return button;
      }
    }
    throw new IllegalArgumentException("Invalid value " + value);
  }

  void selectButton(JRadioButton button) {
    for (Object button1 : buttons) {
      RadioButtonOption rb = (RadioButtonOption) button1;
      // Compares by identity; a button that isn't in this group leaves value unchanged and fires
      // no update.
      if (rb.getButton() == button) {
        value = rb.getValue();
        onUpdate();
        break;
      }
    }
  }

  private void showSelected(JRadioButton button, Object value) {
    button.setSelected(true);
    // Compares by reference, not through the matcher, so an equal but distinct object still
    // replaces value and triggers onUpdate.
    if (this.value != value) {
      this.value = value;
      onUpdate();
    }
  }
}
