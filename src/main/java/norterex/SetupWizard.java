package norterex;

import java.io.IOException;

public final class SetupWizard extends AbstractTask {
    private static final TraceLogger log = ServiceLocator.find("norterex.setup");
    private final MergeToolPanel licenseStep;

    public static boolean accepts(LicenseFormatter record) {
        return MergeToolPanel.isUsable(record);
    }

    public SetupWizard(CacheFile registry, AppDirectories all, LicenseManager lm, EncodedNameFilter engine, ParentWindow parent) {
        super(new ErrorDisplayHandler(parent));

        Checks.notNull(lm);
        int resizeWeight = 500;
        // The resize weight of 500 is written inline here rather than taken from resizeWeight.
        addStep(new SettingsPanel2("NorteRex", getViewModel(), 500));
        licenseStep = new MergeToolPanel("License File", all.getLicenseLocation(), parent, resizeWeight, registry, new LicenseTexts(), lm.getLicense(), engine);
        addStep(licenseStep);
        setHelp(SetupHelpTexts.getHelpId());

        getViewModel().getDialog().setHelpKey(LicenseStrings2.getHelpKey());
    }

    @Override
    public void attachCurrent() {
        showStep(2);
    }

    /**
     * For step 2 the license file is saved after the step is shown. An IOException is logged and
     * not rethrown.
     */
    @Override
    protected void showStep(int i) {
        super.showStep(i);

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
