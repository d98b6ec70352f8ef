/*
 * Dialog for a commit that carries several branches, offering a tag option labelled with the given
 * tag name or a branch option with a ref combo box. The constructor groups the two radio options,
 * selects the branch option and then syncs the combo's enabled state. setTags fills the combo, and
 * execute only blocks closing when the branch option has no selection. getSelectedTag reads the
 * combo.
 */
package norterex;

import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;

public final class TagBranchDialog extends CheckedTask
{
	private final RadioOption tagButton;
	private final RadioOption branchButton;
	private final ComboBoxField selector;
	private final String commitId;
	private final String branchNames;

	public TagBranchDialog(String title, String sha1, String tagName, String branchNames, ParentWindow _owner)
	{
		super(new ErrorDisplayHandler(_owner));
		// Both options share this group, so choosing one deselects the other.
		ButtonGroup rg = new ButtonGroup();
		tagButton = new RadioOption(tagName, rg);
		branchButton = new RadioOption("Branch", rg);
		commitId = sha1;
		this.branchNames = branchNames;
		selector = new ComboBoxField("Tag/Branch", new NameConverter(this));
		RefreshListener5 listener = new RefreshListener5(this);
		tagButton.addListener(listener);
		branchButton.addListener(listener);
		setTitle(title);
		// The selection must happen before updateSelection, which enables the combo because the
		// branch option is now selected.
		branchButton.select();
		updateSelection();
	}

	@Override
	protected void execute() throws FormException
	{
		// Only validates; with the branch option chosen, a null selection blocks closing the dialog with this message.
		if (branchButton.isSelected() && selector.getSelectedItem() == null)
			throw new FormException(selector, "Please select a branch.");
	}

	@Override
	protected JComponent createPanel()
	{
		FormBuilder builder = new FormBuilder();
		builder.addLabelColumn();
		builder.addGapColumn();
		builder.addLabelColumn();
		builder.addGapColumn();
		builder.addLabelColumn();
		builder.addRow();
		builder.addRelatedGapRow();
		builder.addRow();
		builder.addRelatedGapRow();
		builder.addRow();
		// branchNames is appended verbatim after the fixed sentence; the text area spans column 0
		// with the arguments 1,5.
		builder.add(Field2.createTextArea("You have selected a commit which represents multiple branches at the same time. " + branchNames, UiFonts.getSmallFont(), 400), 0, 0, 1, 5);
		builder.add(Formatter.createLabel(commitId), 2, 0);
		builder.add(branchButton.getToolbar(), 2, 2);
		builder.add(selector.getComponent(), 2, 4);
		builder.add(tagButton.getToolbar(), 4, 2, 1, 3);
		return builder.build();
	}

	public GitRef getSelectedTag()
	{
		// Returns null while the combo is disabled, which updateSelection ties to the tag option.
		// Items are cast to GitRef, so setTags must supply GitRef values.
		return (selector.isEnabled() ? (GitRef) selector.getSelectedItem() : null);
	}

	public void setTags(List tags)
	{
		selector.setItems(tags);
	}

	final void updateSelection()
	{
		selector.setEnabled(branchButton.isSelected());
	}

}
