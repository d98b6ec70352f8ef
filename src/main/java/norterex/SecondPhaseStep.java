/*
 * Command result that stops the given lifecycle listener when applied; the license fields are
 * passed up to CommandResult.
 */
package norterex;

final class SecondPhaseStep extends CommandResult {
    SecondPhaseStep(LicenseType licenseType, boolean expired, boolean needsUpdate) {
        super(licenseType, expired, needsUpdate);
    }

    @Override
    public void apply(LifecycleListener listener) {
        listener.onStop();
    }
}
