/*
 * Command result that pauses the given lifecycle listener when applied; the license fields are
 * passed up to CommandResult.
 */
package norterex;

final class FirstPhaseStep extends CommandResult {
    FirstPhaseStep(LicenseType licenseType, boolean expired, boolean needsUpdate) {
        super(licenseType, expired, needsUpdate);
    }

    @Override
    public void apply(LifecycleListener listener) {
        listener.onPause();
    }
}
