/*
 * Implements a find-and-replace panel over a text component. The constructor restores search and
 * replace history, case sensitivity and direction from the shared search settings, and seeds the
 * search box from the current selection. prepareCommit starts a search, and applyMessage replaces
 * the found selection before moving on to the next match. Both share pendingMessage, the current
 * searcher, which is dropped when the search text is edited or no match remains.
 */
package norterex;

import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JComponent;

/**
 * Find and replace panel for a text component.
 */
public final class Commands extends ButtonPanelForm implements StatusListener2 {
    /**
     * Rejects any null argument with Checks.notNull, then builds the panel and passes it to the
     * window's indexOf.
     */
    public static void install(Context3 textArea,ActionContext2 settings,ViewModel configuration,ParentWindow window) {

        Checks.notNull(textArea);
        Checks.notNull(settings);
        Checks.notNull(configuration);
        Checks.notNull(window);
        window.indexOf(new Commands(textArea,settings,window));
    }

    private final SearchOptions settings;
    private final int settingsKey;
    private final CommandAction applyTemplateAction;
    private final CommandAction rememberAction;
    private final Context3 textArea;
    private final HistoryComboBox messageBox;
    private final HistoryComboBox descriptionBox;
    private final DateOptions amendOption;
    private final BooleanPreference signOption;
    private JButton okButton,cancelButton;
    private TextSearcher pendingMessage;
    private final ParentWindow host;

    private Commands(Context3 textArea,ActionContext2 context,ParentWindow window) {
        this.textArea=textArea;
        // Settings and the key passed with every history update both come from the context given
        // here.
        this.settings=context.getTargetRef();
        this.settingsKey=context.getCount();
        this.host=window;
        this.messageBox=createMessageBox(EditorStrings.textToFindLabel());
        this.descriptionBox=createMessageBox(EditorStrings.replaceWithLabel());
        this.amendOption=new DateOptions(EditorStrings.caseSensitiveLabel());
        this.signOption=BooleanPreference.create(EditorStrings.directionLabel(),EditorStrings.forwardLabel(),EditorStrings.backwardLabel(),false);
        this.applyTemplateAction=new PrimaryAction(this,EditorStrings.findActionLabel());
        this.rememberAction=new SecondaryAction(this,EditorStrings.replaceActionLabel());

        messageBox.setHistory(settings.getPreviousSearches(),true);
        descriptionBox.setHistory(settings.getPreviousReplaces(),true);
        amendOption.setSelected(settings.isCaseSensitive());
        signOption.setValue(settings.isBackward());

        // Only the first non-empty line of the selection becomes the search text, so a multi-line
        // selection still yields a single-line pattern.
        setInitialMessage(textArea.getSelectedText());
        messageBox.activate(false);
        messageBox.addListener(this);
        setTitle(EditorStrings.replaceText());
    }

    /**
     * okButton and cancelButton are assigned only here, and createPanel reads them, so this must
     * run first. Two affirmative buttons plus a close button at index 0.
     */
    protected JButton createButton(ButtonBarBuilder options) {
        okButton=options.createButton(applyTemplateAction,DialogOption.AFFIRMATION);
        cancelButton=options.createButton(rememberAction,DialogOption.AFFIRMATION);
        options.createButton(new DeferredCall(this,UiMessages.getClose(),0),DialogOption.CANCEL);
        return okButton;
    }

    /**
     * Editing the search text drops the current searcher, so the next replace searches again
     * instead of replacing a stale match.
     */
    public void changed(ConfigurablePanel packer) {
        if (packer==messageBox) {
            updateButtons();
            pendingMessage=null;
        }
    }

    protected void initUi() {
        super.initUi();
        updateButtons();
    }

    /**
     * Two nested forms: the inner one places the case option at row 0 and the direction option at
     * row 2.
     */
    protected JComponent createPanel() {
        MnemonicAssigner options=MnemonicAssigner.createAutoFlush();
        options.addButton(okButton);
        options.addButton(cancelButton);

        messageBox.addTo(options);
        descriptionBox.addTo(options);
        amendOption.addTo(options);
        signOption.addTo(options);

        FormBuilder options2=new FormBuilder();
        options2.addLabelColumn();
        options2.addGapColumn();
        options2.addFillColumn();
        options2.addRow();
        options2.addRelatedGapRow();
        options2.addRow();
        options2.add(amendOption.getComponent(),0,0,1,3,true,true,true,false);
        options2.addEditorAt(signOption,2,0);

        FormBuilder options1=new FormBuilder();
        options1.addLabelColumn();
        options1.addGapColumn();
        options1.addFillColumn();
        options1.addRow();
        options1.addRelatedGapRow();
        options1.addRow();
        options1.addUnrelatedGapRow();
        options1.addRow();
        // Search box at row 0 and replacement box at row 2, with the inner option form in row 4
        // after the unrelated gap.
        options1.addEditorAt(messageBox,0,0);
        options1.add(options2.build(),4,0,1,3);
        options1.addEditorAt(descriptionBox,2,0);
        return options1.build();
    }

    /**
     * createSearcher rejects null search text, so both actions stay disabled until the search box
     * reports non-null text.
     */
    private void updateButtons() {
        final boolean enabled=messageBox.getText()!=null;
        applyTemplateAction.setEnabled(enabled);
        rememberAction.setEnabled(enabled);
    }

    private void setInitialMessage(final String committed) {
        if (committed==null) {
            return;
        }

        // Tokens never contain the newline delimiter, so for "\nfoo\nbar" the first token is
        // "foo", and that becomes the search text.
        final StringTokenizer st=new StringTokenizer(committed,"\n",false);
        while(st.hasMoreTokens()) {
            String text=st.nextToken();
            if (text.length()!=0) {
                messageBox.setText(text);
                break;
            }
        }
    }

    /**
     * Always starts a fresh search, discarding any earlier searcher, and selects the first match.
     */
    final void prepareCommit() {
        pendingMessage=createSearcher();
        validatePending();
    }

    /**
     * With a live searcher, the selected match is replaced and the replacement is recorded in
     * history. Without one, this only searches, so the first call finds a match and the second
     * replaces it.
     */
    final void applyMessage() {
        if (pendingMessage!=null) {
            String pendingText=descriptionBox.getText();
            settings.addPreviousReplace(pendingText,settingsKey);
            textArea.replaceSelection(pendingText);
        } else {
            pendingMessage=createSearcher();
        }
        validatePending();
    }

    /**
     * Requires pendingMessage to be non-null. When no further match is found, a message dialog is
     * shown and the searcher is cleared, so the next replace starts over.
     */
    private void validatePending() {
        if (pendingMessage.find(textArea,true)) {
            return;
        }

        Dialogs.showDialog2(EditorStrings.findTextTitle(),EditorStrings.noMoreOccurrencesMessage(),null,host);
        pendingMessage=null;
    }

    private TextSearcher createSearcher() {
        String messageText=messageBox.getText();
        Checks.notNull((Object)messageText);
        boolean caseSensitive=amendOption.isSelected();
        boolean backward=signOption.getBool();
        // The search text, case flag and direction are saved into the shared settings before the
        // searcher is built, so a later panel restores them.
        settings.addPreviousSearch(messageText,settingsKey);
        settings.setCaseSensitive(caseSensitive);
        settings.setBackward(backward);
        return new TextSearcher(messageText,caseSensitive,backward,false);
    }

    /**
     * Both history boxes start with no selection and 30 columns wide.
     */
    private HistoryComboBox createMessageBox(String caption) {
        HistoryComboBox field=new HistoryComboBox(caption);
        field.setSelection(null);
        field.setColumns(30);
        return field;
    }
}
