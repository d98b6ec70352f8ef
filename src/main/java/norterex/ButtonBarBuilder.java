/*
 * Collects buttons into four role lists keyed by DialogOption and turns them into a panel. The
 * panel is laid out by one of four ButtonBarLayout strategies, picked by whether the Apple look
 * and feel is active. Lists are created on first add, so a null list means no button of that role
 * was added.
 */
package norterex;

import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComponent;

public final class ButtonBarBuilder implements ButtonHost {

	/**
	 * Holds buttons of any DialogOption other than AFFIRMATION, AFFIRMATION_DANGEROUS and CANCEL.
	 */
	List defaultButtons;
	List primaryButtons;
	List secondaryButtons;
	List tertiaryButtons;

	public JButton createButton(CommandAction command, DialogOption type) {
		Checks.notNull(command);
		Checks.notNull(type);

		JButton button = ActionButtonFactory.createButton(command);
		addButton(button, type);
		return button;
	}

	public void addButton(AbstractButton button, DialogOption type) {
		Checks.notNull(button);
		Checks.notNull(type);

		// With create set to true, listFor allocates the list on first use, so it never returns
		// null here.
		listFor(type, true).add(button);
	}

	public JComponent buildPanel() {
		// When no button was added at all, no panel is built and callers get null.
		if (   defaultButtons == null && primaryButtons == null
			   && secondaryButtons == null && tertiaryButtons == null) return null;
		
		if (Platform2.isAppleLookAndFeel())
			return buildWith(new CommitMenuBuilder(this));
		return buildWith(new TagMenuBuilder(this));
	}

	public JComponent buildAlternatePanel() {
		// The alternate layout requires that no AFFIRMATION_DANGEROUS button was added.
		Checks.check(secondaryButtons == null);
		if (Platform2.isAppleLookAndFeel())
			return buildWith(new StashMenuBuilder(this));
		return buildWith(new BranchMenuBuilder(this));
	}

	/**
	 * Maps a role to its field and stores back whatever ensureList returns; with create false a
	 * missing list stays null and null is returned.
	 */
	private List listFor(DialogOption type, boolean create) {
		if (type == DialogOption.AFFIRMATION) {
			primaryButtons = ensureList(primaryButtons, create);
			return primaryButtons;
		} else if (type == DialogOption.AFFIRMATION_DANGEROUS) {
			secondaryButtons = ensureList(secondaryButtons, create);
			return secondaryButtons;
		} else if (type == DialogOption.CANCEL) {
			tertiaryButtons = ensureList(tertiaryButtons, create);
			return tertiaryButtons;
		}

		defaultButtons = ensureList(defaultButtons, create);
		return defaultButtons;
	}

	private List ensureList(List list, boolean create) {
		// Capacity 2 is only the initial size; the list grows as more buttons are added.
		if (list == null && create) return new ArrayList(2);
		return list;
	}

	private JComponent buildWith(ButtonBarLayout bbl) {
		// The same layout object goes through layout and then finish, and its component is taken
		// only after both ran.
		FormLayout layout = new FormLayout();
		layout.getLeftGap();
		bbl.layout(layout);
		bbl.finish(layout);
		return layout.getComponent();
	}
}
