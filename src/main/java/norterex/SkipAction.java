/*
 * A CommandResult whose apply() calls onClose on the given lifecycle listener; constructor
 * arguments go unchanged to the superclass.
 */
package norterex;

final class SkipAction extends CommandResult {

	SkipAction(LicenseType licenseInfo, boolean enabled, boolean default1) {
		super(licenseInfo, enabled, default1);
	}

	@Override
	public void apply(LifecycleListener handler) {
		handler.onClose();
	}

}
