package norterex;

final class WindowSwitchAction extends CommandAction {
	private final AppFrame window;

	WindowSwitchAction(final AppFrame window, boolean selected, final boolean sub) {
		this.window = Checks.notNull(window);

		String name = window.getTitle();
		// Sub entries are indented by two spaces. The description uses the plain title.
		setName(sub ? "  " + name : name);
		setDescription("Switch to the window with the title '" + name + "'.");
		setSelectable(true);
		setChecked(true);
		setSelected(selected);
	}

	@Override
	public void perform() {
		// When the window is no longer visible, the window menus are rebuilt and the switch
		// doesn't happen.
		if (!this.window.isVisible()) {
			System.err.println("Frame is not visible any more: " + this.window);
			this.window.getSession().rebuildMenus();
			return;
		}

		UiUtils.restoreAndFront(this.window);
	}
}
