/*
 * Dialog task that collects a search pattern and three options and validates the pattern. It lays
 * out the fields in a two-level grid and turns them into a TextSearcher. It copies field values to
 * and from a SearchOptions object, so applyState fills the form and saveState writes it back.
 */
package norterex;

import java.util.StringTokenizer;

import javax.swing.JComponent;

public final class SettingsPanel
		extends CheckedTask {
	private final HistoryComboBox patternField;

	private final DateOptions sizeField;

	private final BooleanPreference colorChooser;

	private final BooleanPreference boldChooser;

	/**
	 * Both choosers start at false and the pattern starts with no selection.
	 */
	public SettingsPanel(ViewModel pModel) {
		super(pModel);

		patternField = new HistoryComboBox( EditorStrings.textToFindLabel() );
		patternField.setSelection(null);
		patternField.setColumns(30);
		sizeField = new DateOptions( EditorStrings.caseSensitiveLabel() );

		colorChooser = BooleanPreference.create(EditorStrings.directionLabel(),
		                                  EditorStrings.forwardLabel(),
		                                  EditorStrings.backwardLabel(),
		                                  false);

		boldChooser = BooleanPreference.create(EditorStrings.originLabel(),
		                                 EditorStrings.fromCursorLabel(),
		                                 EditorStrings.entireScopeLabel(),
		                                 false);

		setTitle( EditorStrings.findTextTitle() );
		getPrimaryLoader().setDescription( EditorStrings.findTooltip() );
	}

	@Override
	protected void execute()
			throws FormException {
		// Validation fails when the pattern field has no text, and the prompt message is tied to
		// that field.
		if( patternField.getText() == null ) {
			throw new FormException(patternField, EditorStrings.findPromptMessage());
		}
	}

	@Override
	protected JComponent createPanel() {
		// Each field registers with the assigner so labels get distinct mnemonics.
		MnemonicAssigner mnemonicAssigner = MnemonicAssigner.createAutoFlush();
		patternField.addTo(mnemonicAssigner);
		sizeField.addTo(mnemonicAssigner);
		colorChooser.addTo(mnemonicAssigner);
		boldChooser.addTo(mnemonicAssigner);

		FormBuilder lowerFormBuilder = new FormBuilder();
		lowerFormBuilder.getBottomGap();
		lowerFormBuilder.getMinHeight();
		lowerFormBuilder.getHeightGap();
		lowerFormBuilder.getCenterGap();
		lowerFormBuilder.getWidthGap();
		lowerFormBuilder.getCenterGap();
		lowerFormBuilder.getWidthGap();
		lowerFormBuilder.getCenterGap();
		// The inner grid places sizeField in row 0 spanning three columns, with each chooser's
		// label in column 0 and its control in column 2 of rows 2 and 4.
		lowerFormBuilder.add(sizeField.getComponent(), 0, 0, 1, 3);
		lowerFormBuilder.add(colorChooser.getLabel(), 2, 0);
		lowerFormBuilder.add(colorChooser.getComponent(), 2, 2);
		lowerFormBuilder.add(boldChooser.getLabel(), 4, 0);
		lowerFormBuilder.add(boldChooser.getComponent(), 4, 2);

		FormBuilder formBuilder = new FormBuilder();
		formBuilder.getBottomGap();
		formBuilder.getMinHeight();
		formBuilder.getHeightGap();
		formBuilder.getCenterGap();
		formBuilder.getLargeRowGap();
		formBuilder.getCenterGap();
		formBuilder.add(patternField.getLabel(), 0, 0);
		formBuilder.add(patternField.getComponent(), 0, 2);
		// Placed in row 2 spanning three columns, below the pattern field.
		formBuilder.add( lowerFormBuilder.getComponent(), 2, 0, 1, 3 );
		return formBuilder.getComponent();
	}

	public void setFirstLine(String pTextContent) {
		if( pTextContent == null ) {
			return;
		}

		// Empty lines are skipped, so for the text "\n\nfoo\nbar" only "foo" is put into the
		// field; null text leaves the field unchanged.
		StringTokenizer tokenizer = new StringTokenizer(pTextContent, "\n", false);
		while( tokenizer.hasMoreTokens() ) {
			String line = tokenizer.nextToken();
			if( line.length() != 0 ) {
				patternField.setText(line);
				break;
			}
		}
	}

	/**
	 * Returns null when there is no pattern; otherwise the pattern and the three option values are
	 * passed in the same order that saveState stores them.
	 */
	public TextSearcher getSettings() {
		String pattern = patternField.getText();
		if( pattern == null ) {
			return null;
		}

		return new TextSearcher(pattern, sizeField.isSelected(), colorChooser.getBool(), boldChooser.getBool());
	}

	public void applyState(SearchOptions pState) {
		// The saved searches become the field's history list, and each control takes the matching
		// flag from the state.
		patternField.setHistory( pState.getPreviousSearches(), true );
		sizeField.setSelected( pState.isCaseSensitive() );
		colorChooser.setValue( pState.isBackward() );
		boldChooser.setValue( pState.isEntireScope() );
	}

	public void saveState(SearchOptions pState, int pMaxEntries) {
		// The current text is added to the stored searches with pMaxEntries, and each option flag
		// is written back to the state.
		pState.addPreviousSearch( patternField.getText(), pMaxEntries );
		pState.setCaseSensitive( sizeField.isSelected() );
		pState.setBackward( colorChooser.getBool() );
		pState.setEntireScope( boldChooser.getBool() );
	}
}
