/*
 * A CommandResult whose apply() calls onStart on the given lifecycle listener; constructor
 * arguments go unchanged to the superclass.
 */
package norterex;

final class FinishAction extends CommandResult {

	FinishAction(LicenseType licenseInfo, boolean enabled, boolean default1) {
		super(licenseInfo, enabled, default1);
	}

	@Override
	public void apply(LifecycleListener handler) {
		handler.onStart();
	}

}
