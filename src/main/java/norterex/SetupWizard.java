/*
 * Builds a two-page setup wizard, a settings page followed by a license-file page, and saves that
 * license file whenever the result is set to 2, including from attachCurrent. An IOException from
 * the save is only logged.
 */
package norterex;

import java.io.IOException;

public final class SetupWizard extends AbstractTask {
    private static final TraceLogger log = ServiceLocator.find("norterex.setup");
    private final MergeToolPanel licenseStep;

    /**
     * Delegates entirely to the license page's own usability check.
     */
    public static boolean accepts(LicenseFormatter record) {
        return MergeToolPanel.isUsable(record);
    }

    public SetupWizard(CacheFile registry, AppDirectories all, SettingsStore2 lm, EncodedNameFilter engine, ParentWindow parent) {
        super(new ErrorDisplayHandler(parent));

        Checks.notNull(lm);
        int resizeWeight = 500;
        addContent(new SettingsPanel2("NorteRex", getActionBar(), 500));
        licenseStep = new MergeToolPanel("License File", all.getSettingsDir(), parent, resizeWeight, registry, new LicenseTexts(), lm.getListSettings(), engine);
        addContent(licenseStep);
        setTitle(SetupStrings.getSetupTitle());

        getActionBar().getHelpAction().setName(LicenseStrings2.getExitLabel());
    }

    @Override
    public void attachCurrent() {
        setResult(2);
    }

    @Override
    protected void setResult(int i) {
        // The base result is recorded before saving, so a failed save leaves the result unchanged.
        super.setResult(i);

        switch(i) {
            case 2:
                try {
                    licenseStep.saveFile();
                }
                catch (IOException e) {
                    log.error(e.getMessage());
                    break;
                }
        }
    }
}
