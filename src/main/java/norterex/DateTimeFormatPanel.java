/*
 * Builds a form with a date format field and a time format field, each paired with an example
 * spec, and copies patterns between those fields and a DateTimeFormats object. Callers fill the
 * fields with setValues, read them back with saveTo and get the component from createPanel.
 */
package norterex;

import javax.swing.JComponent;

public class DateTimeFormatPanel {
	private final FormatSpec dateFormat;
	private final DateFormatOption dateFormatField;
	private final FormatSpec timeFormat;
	private final DateFormatOption timeFormatField;

	public DateTimeFormatPanel() {
		this("");
	}

	/**
	 * The suffix s is appended to both field labels, and the no-argument constructor passes an
	 * empty suffix so the labels stay as written. Both specs share the same example and
	 * invalid-format texts and differ only in the final flag: false for date, true for time.
	 */
	public DateTimeFormatPanel(String s) {
		String s1 = "2008-12-31 15:34:56";
		String s2 = "<invalid format>";
		FormatSpec dateSpec = new FormatSpec("Example", s1, s2, false);
		dateFormat = dateSpec;
		dateFormatField = new DateFormatOption("Date Format" + s, dateSpec, false);
		FormatSpec timeSpec = new FormatSpec("Example", s1, s2, true);
		timeFormat = timeSpec;
		timeFormatField = new DateFormatOption("Time Format" + s, timeSpec, true);
	}

	public JComponent createPanel(String s) {
		FormBuilder formbuilder = new FormBuilder();
		formbuilder.addLabelColumn();
		formbuilder.addGapColumn();
		formbuilder.addFillColumn();
		formbuilder.getMinWidth();
		formbuilder.addLabelColumn();
		formbuilder.addGapColumn();
		formbuilder.addFillColumn();
		formbuilder.addRow();
		formbuilder.addRelatedGapRow();
		formbuilder.addRow();
		formbuilder.addRelatedGapRow();
		formbuilder.addRow();
		formbuilder.addField(dateFormatField, 0, 0);
		formbuilder.addField(timeFormatField, 0, 4);
		formbuilder.addField(dateFormat, 2, 0);
		formbuilder.addField(timeFormat, 2, 4);
		// The caller's text goes into a field with a fixed-width font and a size argument of 400,
		// added after the two format fields and their example specs.
		Field2 field2 = Field2.create(s, UiFonts.getFixedFont(), 400);
		formbuilder.add(field2, 4, 0, 1, 7);
		return formbuilder.build();
	}

	public void setValues(DateTimeFormats datetimeformats) {
		dateFormatField.setFormat(datetimeformats.getDatePattern());
		timeFormatField.setFormat(datetimeformats.getTimePattern());
	}

	public void setFormat(MnemonicAssigner mnemonicassigner) {
		dateFormatField.addTo(mnemonicassigner);
		timeFormatField.addTo(mnemonicassigner);
	}

	/**
	 * The date pattern is written before the time format is read, so if the second step throws,
	 * the date pattern has already been stored.
	 */
	public void saveTo(DateTimeFormats datetimeformats) throws FormException {
		datetimeformats.setDatePattern(dateFormatField.getFormat());
		datetimeformats.setTimePattern(timeFormatField.getFormat());
	}
}
