/*
 * Permanently disabled no-op action; the constructor calls super.setEnabled because the overridden
 * setEnabled ignores every call, and names gain the ProLabels prefix.
 */
package norterex;

public final class DisabledAction extends CommandAction {

	public DisabledAction() {
		super.setEnabled(false);
	}

	@Override
	public void perform() {
	}

	@Override
	public void setEnabled(boolean enabled) {
	}

	@Override
	public void setName(String name) {
		super.setName(ProLabels.prefixPro(name));
	}

}
