/*
 * A dialog that asks for a new directory name in a 20-column field. Starting is ignored while the
 * field yields null, and getText returns the entered name.
 */
package norterex;

import javax.swing.JComponent;

final class TextInputPanel extends ButtonPanel {
  private final EditableTextCell field = new EditableTextCell(UiMessages.getCreateDirectoryName());

  public TextInputPanel() {
    field.setColumnCount(20);

    setTitle(UiMessages.getCreateDirectoryTitle());
  }

  @Override
  protected JComponent createPanel() {
    return FormBuilder.createEditorPanel(field);
  }

  @Override
  protected void markStarted() {
    if (getText() != null) {
      super.markStarted();
    }
  }

  public String getText() {
    return field.getTextOrNull();
  }

}
