/*
 * Builds a table editor panel. The constructor connects a selection tracker on the table to
 * insert, edit and remove actions. createPanelWith lays those actions out as buttons beside a
 * scroll pane, followed by any extra actions. The tracker and the three actions are created once
 * per instance and are shared by every panel this object builds.
 */
package norterex;

import java.util.Collections;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JScrollPane;

public abstract class AbstractPanel2 {
	private final AutoscrollTable project;
	private final TableSelectionTracker context;

	private final ViewHost resources;
	private final ParentWindow tools;
	private final ViewModel commands;

	private boolean enabled = true;

	private AbstractContextStage firstPanel;
	private AbstractContextStage secondPanel;
	private AbstractContextStage thirdPanel;

	protected AbstractPanel2(AutoscrollTable project, ViewHost services, ParentWindow local,
			ViewModel commands)
	{
		this.project = Checks.notNull(project);
		this.resources = Checks.notNull(services);
		this.tools = Checks.notNull(local);
		this.commands = Checks.notNull(commands);
		// The tracker is created before the actions because each action's constructor receives it.
		this.context = new TableSelectionTracker(project);
		this.firstPanel = new InsertItemAction(context, this);
		this.secondPanel = new EditItemAction(context, this);
		this.thirdPanel = new RemoveItemAction(context, this);

		// Hands the edit action to DoubleClickListener for the table. The tracker is switched on
		// only after all three actions exist.
		DoubleClickListener.install(project, secondPanel);
		context.setEnabled(true);
	}

	final boolean isEnabled() {
		return enabled;
	}

	public final ViewHost getResources() {
		return resources;
	}

	final ViewModel getCommands() {
		return commands;
	}

	final ParentWindow getTools() {
		return tools;
	}

	public AutoscrollTable getProject() {
		return project;
	}

	public final TableSelectionTracker getContext() {
		return context;
	}

	public final JComponent createPanel(JScrollPane scrollPane, MnemonicAssigner mnemAssigner) {
		return createPanelWith(scrollPane, Collections.<CommandAction> emptyList(), mnemAssigner);
	}

	public JComponent createPanelWith(JScrollPane scrollPane, List<CommandAction> extraActions,
			MnemonicAssigner mnemAssigner)
	{
		ButtonPanelBuilder builder = new ButtonPanelBuilder(mnemAssigner);
		builder.add(firstPanel);
		builder.add(secondPanel);
		// Button order is insert, edit, separator, remove, separator, then the extra actions in
		// list order.
		builder.requestSeparator();
		builder.add(thirdPanel);
		builder.requestSeparator();

		for (CommandAction action : extraActions)
			builder.add(action);

		return builder.build(scrollPane);
	}
}
