/*
 * Dialog that marks selected untracked files as ignored, either exactly or through a glob pattern.
 * The constructor proposes a pattern from the dotted suffix shared by all file names and falls
 * back to the exact option when there is none. Every radio or text change reruns validatePattern,
 * whose message (null when valid) goes to setValue. That same call stores the GlobPattern that
 * getPattern returns, which is null after the exact option is validated.
 */
package norterex;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;

final class IgnoreDialog extends LabeledFieldPanel implements StatusListener2 {

	private final RadioOption exactButton;
	private final RadioOption patternButton;
	private final EditableTextCell patternField;
	private final Collection files;
	private GlobPattern pattern;

	public IgnoreDialog(Collection files) {
		super("Mark untracked files to be ignored", "Choose whether to ignore only the selected file(s) or to ignore similar named files by specifying a pattern.");
		this.files = files;
		this.setTitle(IgnoreTexts.getActionName());
		this.getPrimaryLoader().setName("Ignore");
		ButtonGroup group = new ButtonGroup();
		this.exactButton = new RadioOption(IgnoreTexts.getExplicitLabel(), group);
		this.patternButton = new RadioOption(IgnoreTexts.getPatternLabel(), group);
		this.patternField = new EditableTextCell(null);
		this.patternField.setColumnCount(10);
		this.patternField.installDocumentListener();
		this.patternButton.select();
		// The pattern button is selected first because changed(patternButton) acts only when that
		// button is selected. Without a suggestion, the selection moves to exact.
		String suggestedPattern = suggestPattern(files);
		if (suggestedPattern != null) {
			this.patternField.setText(suggestedPattern);
			this.changed(this.patternButton);
		} else {
			this.exactButton.select();
			this.changed(this.exactButton);
		}

		// Listeners are attached only after the initial selection and text are set, so those setup
		// steps take effect only through the explicit changed(...) calls above.
		this.exactButton.addListener(this);
		this.patternButton.addListener(this);
		this.patternField.addListener(this);
		// The first check does not show its message, so the dialog does not open with an error;
		// setValue also enables OK only for valid input.
		this.setValue(this.validatePattern(), false);
	}

	/**
	 * A button event counts only when that button is now selected. Exact disables the field,
	 * pattern enables and focuses it, and each text edit revalidates with the message shown.
	 */
	public void changed(ConfigurablePanel q) {
		if (q == this.exactButton && this.exactButton.isSelected()) {
			this.patternField.setEnabled(false);
			this.setValue(this.validatePattern(), true);
		} else if (q == this.patternButton && this.patternButton.isSelected()) {
			this.patternField.setEnabled(true);
			this.patternField.activate(true);
			this.setValue(this.validatePattern(), true);
		} else if (q == this.patternField) {
			this.setValue(this.validatePattern(), true);
		}

	}

	protected JComponent createInputComponent() {
		MnemonicAssigner assigner = MnemonicAssigner.create();
		this.exactButton.addTo(assigner);
		this.patternButton.addTo(assigner);
		assigner.flush();
		FormBuilder builder = new FormBuilder();
		// Grid with three columns (label, gap, fill) and content rows 0, 2 and 4 separated by
		// related gaps. add takes the row first, so the hint sits on row 4 and spans one row and
		// three columns.
		builder.addLabelColumn();
		builder.addGapColumn();
		builder.addFillColumn();
		builder.addRow();
		builder.addRelatedGapRow();
		builder.addRow();
		builder.addRelatedGapRow();
		builder.addRow();
		builder.add(this.exactButton.getToolbar(), 0, 0);
		builder.add(this.patternButton.getToolbar(), 2, 0);
		builder.add(this.patternField.getComponent(), 2, 2);
		builder.add(FormBuilder.wrap(Field2.wrapText("Use ? to match a single or * to match multiple arbitrary characters. The pattern will be saved in the .gitignore file of the same directory.",
				UiFonts.getHintFont(), 400)), 4, 0, 1, 3);
		return builder.build();
	}

	protected void onShow() {
		super.onShow();
		// The field gets focus only when the pattern option is active, since it is disabled
		// otherwise.
		if (this.patternField.isEnabled()) {
			this.patternField.activate(true);
		}

	}

	public GlobPattern getPattern() {
		return this.pattern;
	}

	/**
	 * Returns an error text, or null when the input is acceptable. Empty text and text that
	 * GlobPattern.parse rejects get the same prompt. A pattern that fails isGlobal() or is
	 * isOnlyDirectory() gets the path-segment message. A pattern with isInclude() is refused.
	 */
	private String validatePattern() {
		if (!this.patternButton.isSelected()) {
			this.pattern = null;
			return null;
		} else {
			String parsedPattern = this.patternField.getTextOrNull();
			if (parsedPattern == null) {
				return "Enter a pattern for the file(s) to be ignored.\nUse * to match multiple or ? for a single arbitrary character.";
			}

			this.pattern = GlobPattern.parse(parsedPattern);
			if (this.pattern == null) {
				return "Enter a pattern for the file(s) to be ignored.\nUse * to match multiple or ? for a single arbitrary character.";
			}

			if (this.pattern.isGlobal() && !this.pattern.isOnlyDirectory()) {
				if (this.pattern.isInclude()) {
					return "The pattern must not contain \'!\'.\nOnly basic patterns are allowed.";
				}

				// The accepted pattern is rebuilt from its formatted text with all three flags
				// false. That rebuilt pattern is matched against the files and is also what
				// getPattern returns.
				this.pattern = GlobPattern.fromStringWithFlags(GlobPattern.format(this.pattern), false, false, false);
				Iterator locationName = this.files.iterator();

				while (locationName.hasNext()) {
					RepositoryLocation location = (RepositoryLocation) locationName.next();
					String name = location.getLocationName();
					// Each selected file's location name must match, and the first name that fails
					// is quoted in the message.
					if (!this.pattern.matches(Collections.singletonList(name), false)) {
						return "The pattern must match all selected file names. For instance, \'" + name + "\' is not matched.";
					}
				}
			} else {
				return "The pattern must not contain path segments.\nOnly basic patterns (containing no slash) are allowed.";
			}
		}

		return null;
	}

	/**
	 * Builds a candidate from the first name for each '.' it contains; "a.tar.gz" gives "*.tar.gz"
	 * and then "*.gz". Each later name removes candidates that do not match it. The first
	 * survivor, the one with the longest remaining suffix, is returned. No files, a first name
	 * without a dot, or no survivor gives null.
	 */
	private static String suggestPattern(Collection files) {
		List candidates = new ArrayList();
		boolean first = true;
		Iterator it = files.iterator();

		while (it.hasNext()) {
			RepositoryLocation location = (RepositoryLocation) it.next();
			String name = location.getLocation().getName();
			if (first) {
				first = false;
				for (int pos = name.indexOf('.'); pos >= 0; pos = name.indexOf('.', pos + 1)) {
					String sub = '*' + name.substring(pos);
					candidates.add(new SimplePattern(sub));
				}
			} else {
				Iterator iter = candidates.iterator();
				while (iter.hasNext()) {
					StringMatcher matcher = (StringMatcher) iter.next();
					if (!matcher.matches(name)) {
						iter.remove();
					}
				}
			}
		}

		if (candidates.isEmpty()) {
			return null;
		} else {
			return ((StringMatcher) candidates.get(0)).toString();
		}
	}
}
