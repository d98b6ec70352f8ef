/*
 * A panel for editing the message, size and checkbox values of a ProcessEnv, with a preview editor
 * showing sample text. readFrom loads values into the controls, and writeTo validates them and
 * copies them back. Every control change, and each readFrom, writes the values into the private
 * data object that backs the preview theme, then resets the preview. The updating flag suppresses
 * those refreshes while readFrom fills the controls, so that one refresh runs at the end instead
 * of one per control.
 */
package norterex;

import java.util.Collections;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.text.BadLocationException;

public final class CommitWrapPanel implements StatusListener2 {
	private final ProcessEnv data = new ProcessEnv();
	final ComboBoxField messageCombo;
	private final SizeComboField sizeField;
	private final DateOptions checkbox;
	
	private final DocumentViewport templateEditor;
	boolean updating;

	public CommitWrapPanel() {
	  messageCombo = new ComboBoxField(SettingsText.fontFamilyLabel());
	  JComboBox comboBox = messageCombo.getComboBox();
	  comboBox.setRequestFocusEnabled(true);
	  comboBox.addFocusListener(new LazyComboLoader(this, comboBox));
		
		sizeField = new SizeComboField(SettingsText.fontSizeLabel());
		sizeField.initialize();
		// every size up to 20, above that only every second one
		for (int size = 6; size <= 40; size++) {
		  sizeField.recordValue(String.valueOf(size));
			// From 20 on, this extra step and the loop's own increment skip the odd values. The
			// list is therefore 6 through 20, then 22, 24 and so on up to 40.
			if (size >= 20) {
				size++;
			}
		}

		checkbox = new DateOptions(SettingsText.smoothTextLabel());
		templateEditor = DocumentViewport.createBordered(new DefaultTheme(data), new SmartEditSettings());
		templateEditor.getTextView().setDocument(createSampleDocument());
		templateEditor.getTextView().setup();

		messageCombo.addListener(this);
		sizeField.addListener(this);
		checkbox.addListener(this);
	}

	public void changed(ConfigurablePanel source) {
		if (updating) {
			return;
		}

		pushUpdate();
	}

	public void readFrom(ProcessEnv source) {
		updating = true;
		try {
		  String message = source.getMessage();
			// The source message is seeded as the only item only when the combo is still empty, so
			// that the selection below has an entry to match.
			if (messageCombo.getSize() == 0) {
				messageCombo.setItems(Collections.singletonList(message));
			}
			messageCombo.revalidateView();
      messageCombo.setSelectedItem2(message);
			
			sizeField.select(String.valueOf(source.getSize()));
			checkbox.setSelected(source.isSelected());
		}
		finally {
			// Reset in finally so that a failing control cannot leave updating stuck at true. If
			// it stayed true, every later change would skip the preview refresh.
			updating = false;
		}

		pushUpdate();
	}

	public void writeTo(ProcessEnv target) throws FormException {
		// The size is parsed and checked against 6 to 40 first, the same bounds the size list
		// uses. Invalid text throws FormException before target is touched.
		int fontSize = IntegerRangeField.parseInRange(sizeField.getText(), SettingsText.fontSizeKey(),
				sizeField, 6, 40);

		String message = (String)messageCombo.getSelectedItem();
		// With no message selected, nothing is written at all, so the size and checkbox values in
		// target also stay as they were.
		if (message == null) {
		  return;
		}
		
		target.setMessage(message);
    target.setSize(fontSize);
    target.setSelected(checkbox.isSelected());
	}

	public void setContext(MnemonicAssigner context) {
	  messageCombo.addTo(context);
		sizeField.addTo(context);
		checkbox.addTo(context);
	}

  public JComponent createPanel() {
    FormBuilder builder = new FormBuilder();
    builder.addLabelColumn();
    builder.addGapColumn();
    builder.addFillColumn();
    builder.getMinWidth();
    builder.addLabelColumn();
    builder.addGapColumn();
    builder.addLabelColumn();
    builder.addRow();
    builder.addRelatedGapRow();
    builder.addRow();
    builder.addUnrelatedGapRow();
    builder.addRow();
    builder.addRelatedGapRow();
    builder.getRightGap();

    builder.addEditorAt(messageCombo, 0, 0);
    builder.addEditorAt(sizeField, 0, 4);
    builder.add(checkbox.getComponent(), 2, 0, 1, 7, true, true, true, false);
    builder.add(new JLabel(Formatter.localize(SettingsText.previewLabel())), 4, 0, 1, 7);
    builder.add(templateEditor.getScrollPane(), 6, 0, 1, 7);
    return builder.build();
  }

	private void pushUpdate() {
		try {
			// data is the object the preview's DefaultTheme was built with, so writing into it and
			// then resetting the view makes the preview follow the controls. If the input is
			// invalid, writeTo throws and the preview keeps its previous look.
			writeTo(data);
			templateEditor.getTextView().reset();
		}
		catch (FormException e) {
			// ignore
		}
	}

	private Document2 createSampleDocument() {
		StringBuilder builder = new StringBuilder();
		// Collects the characters 0x20 through 0x7F and starts a new line whenever the low four
		// bits are zero. This gives six lines of sixteen, running from 0x20–0x2F to 0x70–0x7F.
		for (char ch = ' '; ch < 0x80; ch++) {
			if ((ch & 0xf) == 0 && builder.length() > 0) {
				builder.append('\n');
			}
			builder.append(ch);
		}

		String sample = builder.toString();
		Document2 document = new Document2(EmptyHandler.INSTANCE, PieceTableEditor.createDefault(), new CharRows(), DefaultItemFactory.INSTANCE);
		document.insert("", Mode.EMPTY);
		try {
			document.insertString(0, sample, null);
		}
		catch (BadLocationException e) {
			// The checked location error from inserting at offset 0 is rethrown as an unchecked
			// exception.
			throw new IllegalLineException(e);
		}

		return document;
	}
}
