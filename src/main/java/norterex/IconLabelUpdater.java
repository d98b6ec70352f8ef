/*
 * Mirrors a TableController's state into the panel's hint label: a warning icon when isValid is
 * true, plus the controller's message.
 */
package norterex;

class IconLabelUpdater implements EventHandler {
	final RebasePanel label;

	IconLabelUpdater(RebasePanel label) {
		this.label = label;
	}

	public void update(TableController state) {
		label.hint.setIcon(state.isValid() ? Icons2.getOutputWarningIcon() : null);
		label.hint.setText(state.getMessage());
	}

	@Override
	public void handle(Object o) {
		update((TableController) o);
	}
}
