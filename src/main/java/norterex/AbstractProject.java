/*
 * Keeps a tree of project settings together with a remembered most-recently-used project, and
 * tells registered SelectionListener2 instances about changes. getTree builds the root on first
 * use, and ensureTreeDefaults inserts an empty SortedProjects node whenever the tree has no leaf,
 * so addToDefault has somewhere to put new entries. Adding or removing a project ends with
 * notifyListeners; notifyAdded is a separate call that reports one added item. The remembered
 * project is dropped as soon as it is no longer among getProjects, both when it is read and when
 * it is stored. The two visit overloads write and read the tree and the remembered project.
 */
package norterex;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractProject implements PanelSettings {

	/**
	 * Raw list that holds only SelectionListener2 instances, so each one is cast back while
	 * iterating.
	 */
	private final List listeners = new ArrayList();

	private FolderNode tree;
	private NamedSetting lastRecentlyUsedProject;

	protected AbstractProject() {
	}

	public FolderNode getTree() {
		if (tree == null) {
			tree = FolderNode.createRoot();
			ensureTreeDefaults();
		}
		return tree;
	}

	public NamedSetting getLastRecentlyUsedProject() {
		validateLastRecent();
		return lastRecentlyUsedProject;
	}

	public void setLastRecentlyUsedProject(NamedSetting workspace) {
		lastRecentlyUsedProject = workspace;
	}

	public List getProjects() {
		List result = new ArrayList();
		for (NamedSetting project : (Iterable<NamedSetting>) getTree().iterateChildren()) {
			result.add(project);
		}
		return result;
	}

	public void notifyAdded(NamedSetting workspace) {
		Checks.notNull(workspace);
		for (Object listener1 : listeners) {
			SelectionListener2 listener = (SelectionListener2) listener1;
			listener.itemSelected(workspace);
		}
	}

	public void notifyListeners() {
		for (Object listener1 : listeners) {
			SelectionListener2 listener = (SelectionListener2) listener1;
			listener.onComplete();
		}
	}

	public void addListener(SelectionListener2 lc) {
		listeners.add(lc);
	}

	public void removeListener(SelectionListener2 lc) {
		listeners.remove(lc);
	}

	public final void addToDefault(NamedSetting settings) {
		addTo(settings, getTree().findFirstLeaf());
	}

	public void addTo(NamedSetting settings, NodeList defaultParent) {
		Checks.notNull(settings);
		Checks.notNull(defaultParent);

		// A parent that is not part of this tree, according to TreeItemIndex, is replaced by the
		// first leaf.
		if (!new TreeItemIndex(this).contains(defaultParent)) {
			defaultParent = getTree().findFirstLeaf();
		}

		defaultParent.visit(settings);
		// This call reaches listeners through onComplete, not itemSelected.
		notifyListeners();
	}

	public boolean removeProject(NamedSetting workspace) {
		boolean removed = getTree().removeFile(workspace);
		if (removed) {
			notifyListeners();
		}
		return removed;
	}

	private void validateLastRecent() {
		// The list test uses equals, so a remembered project that has been removed becomes null. A
		// value that is already null stays null.
		if (!getProjects().contains(lastRecentlyUsedProject)) {
			lastRecentlyUsedProject = null;
		}
	}

	private void ensureTreeDefaults() {
		if (tree.findFirstLeaf() == null) {
			tree.insertNode(SortedProjects.createEmpty(), tree.getNodes().size());
		}
	}

	@Override
	public void visit(SettingsStore store) throws ToolException {
		validateLastRecent();

		store.setValue("tree", tree);
		store.putValue("lastRecentlyUsedProject", lastRecentlyUsedProject);
	}

	@Override
	public void visit(SettingsReader settings) throws ToolException {
		// Passing getTree() as the default creates a root when the stored value is absent.
		// ensureTreeDefaults then repairs a stored tree that has no leaf.
		tree = (FolderNode) settings.getValue("tree", getTree());
		lastRecentlyUsedProject = (NamedSetting) settings.readValue("lastRecentlyUsedProject", lastRecentlyUsedProject);
		ensureTreeDefaults();
	}
}
