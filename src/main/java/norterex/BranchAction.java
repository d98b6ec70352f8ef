/*
 * Adds the current search term as a saved pattern in the search state's find settings and then
 * applies the settings. The action is enabled only when a term and settings both exist and the
 * term is not already among the saved patterns. Listeners holding this action are registered on
 * the search state and on the search field.
 */
package norterex;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

final class BranchAction extends CommandAction {
    public static final KeyStroke ADD_KEYSTROKE = KeyStroke.getKeyStroke(KeyEvent.VK_ADD, ShortcutModifiers.modifierMask);

    private final SearchState repository;

    public BranchAction(SearchState repository , SearchField searchField) {
        this.repository = repository;

        setName(UiMessages.getSavePatternLabel());
        setDescription(UiMessages.getSavePatternToolTip());
        setAccelerator(ADD_KEYSTROKE);

        repository.addListener(new BranchActionContextListener(this));
        searchField.setChangeListener(new BranchActionSearchListener(this));

        // Computes the enabled state once at construction, so the action starts out matching the
        // current term and settings.
        updateEnabled();
    }

    @Override
    public void perform() {
        FindSettings settings = repository.getSettings();
        String searchTerm = repository.getSearchTerm();
        if (settings == null || searchTerm == null) {
            return;
        }

        settings.addPattern(searchTerm);
        repository.apply();
    }

    final void updateEnabled() {
        String searchTerm = repository.getSearchTerm();
        FindSettings findSettings = repository.getSettings();

        // For example, with term "foo" and saved patterns ["foo", "bar"], contains returns true
        // and the action is disabled.
        boolean enabled = searchTerm != null && findSettings != null && !findSettings.getPatterns().contains(searchTerm);
        setEnabled(enabled);
    }
}
