/*
 * A CommandResult whose apply() calls onResume on the given lifecycle listener; constructor
 * arguments go unchanged to the superclass.
 */
package norterex;

final class ContinueAction extends CommandResult {

	ContinueAction(LicenseType licenseInfo, boolean enabled, boolean default1) {
		super(licenseInfo, enabled, default1);
	}

	@Override
	public void apply(LifecycleListener handler) {
		handler.onResume();
	}

}
