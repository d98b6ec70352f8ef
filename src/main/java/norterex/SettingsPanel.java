package norterex;

import java.util.StringTokenizer;

import javax.swing.JComponent;

public final class SettingsPanel
		extends CheckedTask {
	private final HistoryComboBox patternField;

	private final DateOptions sizeField;

	private final OptionChooser colorChooser;

	private final OptionChooser boldChooser;

	public SettingsPanel(ViewModel pModel) {
		super(pModel);

		patternField = new HistoryComboBox( SearchStrings.getPatternLabel() );
		// Starts with no selection, so execute rejects the form until a pattern is entered.
		patternField.setSelection(null);
		patternField.setColumns(30);
		sizeField = new DateOptions( SearchStrings.getSizeLabel() );

		colorChooser = OptionChooser.create(SearchStrings.getColorLabel(),
		                                  SearchStrings.getColorFirstOption(),
		                                  SearchStrings.getColorSecondOption(),
		                                  false);

		boldChooser = OptionChooser.create(SearchStrings.getBoldLabel(),
		                                 SearchStrings.getBoldFirstOption(),
		                                 SearchStrings.getBoldSecondOption(),
		                                 false);

		setTitle( SearchStrings.getTitle() );
		getTitleArea().setDescription( SearchStrings.getDescription() );
	}

	@Override
	protected void execute()
			throws FormException {
		// A null text means no pattern was entered; the error is attached to the pattern field.
		if( patternField.getText() == null ) {
			throw new FormException(patternField, SearchStrings.getPatternMissingMessage());
		}
	}

	@Override
	protected JComponent createComponent() {
		// Assigns mnemonics in the order the fields appear, so no two fields share a key.
		MnemonicAssigner mnemonicAssigner = MnemonicAssigner.createAutoFlush();
		patternField.configureMnemonic(mnemonicAssigner);
		sizeField.configureMnemonic(mnemonicAssigner);
		colorChooser.configureMnemonic(mnemonicAssigner);
		boldChooser.configureMnemonic(mnemonicAssigner);

		// Three rows separated by gaps give indexes 0, 2 and 4, one per option.
		FormBuilder lowerFormBuilder = new FormBuilder();
		lowerFormBuilder.addPrefColumn();
		lowerFormBuilder.addGapColumn();
		lowerFormBuilder.addFillColumn();
		lowerFormBuilder.addRow();
		lowerFormBuilder.addGapRow();
		lowerFormBuilder.addRow();
		lowerFormBuilder.addGapRow();
		lowerFormBuilder.addRow();
		lowerFormBuilder.add(sizeField, 0, 0);
		lowerFormBuilder.add(colorChooser, 2, 0);
		lowerFormBuilder.add(boldChooser, 4, 0);

		FormBuilder formBuilder = new FormBuilder();
		formBuilder.addPrefColumn();
		formBuilder.addGapColumn();
		formBuilder.addFillColumn();
		formBuilder.addRow();
		formBuilder.addWideGapRow();
		formBuilder.addRow();
		formBuilder.add(patternField, 0, 0);
		// Placed in column 2 spanning three rows, to the right of the pattern field.
		formBuilder.add( lowerFormBuilder.getPanel(), 2, 0, 1, 3 );
		return formBuilder.getPanel();
	}

	/**
	 * Takes the first non-empty line; null or all-empty input leaves the field unchanged.
	 */
	public void setFirstLine(String pTextContent) {
		if( pTextContent == null ) {
			return;
		}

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
	 * Null when no pattern is entered.
	 */
	public TextSearcher getSettings() {
		String pattern = patternField.getText();
		if( pattern == null ) {
			return null;
		}

		return new TextSearcher(pattern, sizeField.getValue(), colorChooser.getValue(), boldChooser.getValue());
	}

	public void applyState(SearchSettings pState) {
		patternField.setHistory( pState.getPatterns(), true );
		sizeField.setValue( pState.getSizeOption() );
		colorChooser.setValue( pState.getColorOption() );
		boldChooser.setValue( pState.getBoldOption() );
	}

	/**
	 * The history is cut to pMaxEntries when stored.
	 */
	public void saveState(SearchSettings pState, int pMaxEntries) {
		pState.setPatterns( patternField.getHistory(), pMaxEntries );
		pState.setSizeOption( sizeField.getValue() );
		pState.setColorOption( colorChooser.getValue() );
		pState.setBoldOption( boldChooser.getValue() );
	}
}
