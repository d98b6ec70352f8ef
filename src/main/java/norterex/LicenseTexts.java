/*
 * Title and text strings for the three license choices (free evaluation, registered with support,
 * non-commercial), plus a factory for the listener used when the license is invalid.
 */
package norterex;

final class LicenseTexts {

	public LicenseTexts() {
		super();
	}

	public String getFreeEvaluationTitle() {
		return "Free NorteRex evaluation for commercial use";
	}

	public String getFreeEvaluationText() {
		return "You may try NorteRex free of charge for 30 days.";
	}

	public String getRegisteredSupportTitle() {
		return "Registered user, commercial use (support)";
	}

	public String getRegisteredSupportText() {
		return "You have purchased a NorteRex license and are eligible to use NorteRex for both commercial and non-commercial purposes.";
	}
	
	/**
	 * Each call returns a new InvalidLicenseListener bound to the given window.
	 */
	public LifecycleListener createLicense(ParentWindow form) {
		return new InvalidLicenseListener(form);
	}

	public String getNonCommercialTitle() {
		return "Non-commercial use only (all features, but no support)";
	}

	public String getNonCommercialText() {
		return "You confirm that you will use NorteRex solely for non-commercial purposes.";
	}

}
