/*
 * Holds the registration texts and license store and drives license import. addLicensePanel hands
 * importCommand an InvalidLicenseListener for the owner window. importLicense then asks whether to
 * exit now and closes windows on yes.
 */
package norterex;

/**
 * Supplies fixed texts, the license store and the license import flow for NorteRex registration.
 */
public final class RegistrationInfo implements ChangeSource2 {
    private final EncodedNameFilter licenseStore;
    private final TextFormatter2 gateway;
    private final WindowManager2 dialog;

    public RegistrationInfo(TextFormatter2 gateway,
                                 EncodedNameFilter store,
                                 WindowManager2 dialog) {

        this.licenseStore = store;
        this.gateway = gateway;
        this.dialog = dialog;
    }

    public String getProductName() {
        return "NorteRex";
    }

    public String getTitle() {
        return "Register NorteRex";
    }

    public String getPurchaseNotice() {
        return "To use NorteRex for commercial usage after the evaluation period, you have to purchase a NorteRex license.";
    }

    public String getLicenseNotice() {
        return "After purchase you have received an e-mail with an attached license file. Save the license file on your disk and select it below.";
    }

    /**
     * Returns the store passed in as store, typed as StringTransformer.
     */
    public StringTransformer getStore() {
        return licenseStore;
    }

    public void addLicensePanel(ParentWindow owner, CommandResult importCommand) {
        importCommand.apply(new InvalidLicenseListener(owner));
    }

    public void importLicense(String message, ParentWindow owner) {
        // The option dialog pairs the caller's message with restart text and exit-now or
        // exit-later choices; the restart hint is built from gateway.
        if (Dialogs.isConfirmed(Dialogs.createCustomOption(MessagePanel.QUESTION, message, LicenseStrings.getRestartMessage(), LicenseStrings.getRestartHint(gateway), LicenseStrings.getExitNowLabel(), LicenseStrings.getExitLaterLabel(), true, null), owner)) {
            // Only a confirmed answer reaches closeAll; declining returns without further action.
            dialog.closeAll();
        }
    }
}
