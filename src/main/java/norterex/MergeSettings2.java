/*
 * Merge settings: a tracking-branch flag that defaults to true, a local branch name and a merge
 * strategy, stored and read under fixed keys. createSettings registers the class under the name
 * MergeSettings.
 */
package norterex;

public class MergeSettings2 implements PanelSettings, SettingsHolder {

	public static SettingsMaps createSettings() {
		ClassRegistry registry = new ClassRegistry();
		registry.registerWithClass("MergeSettings", MergeSettings2.class, new ProcessHandlerFactory());
		return registry;
	}

	private boolean mergeTrackingBranch = true;
	private String mergeLocalBranch;
	private MergeStrategy mergeType;

	public boolean isEnabled() {
		return mergeTrackingBranch;
	}

	public void setEnabled(boolean mergeTrackingBranch) {
		this.mergeTrackingBranch = mergeTrackingBranch;
	}

	public String getTitle() {
		return mergeLocalBranch;
	}

	public void setTitle(String mergeLocalBranch) {
		this.mergeLocalBranch = mergeLocalBranch;
	}

	/**
	 * Lazily defaults to FAST_FORWARD and keeps that value in the field, so later saves include
	 * it.
	 */
	public MergeStrategy getSelection() {
		if (mergeType == null) {
			mergeType = MergeStrategy.FAST_FORWARD;
		}

		return mergeType;
	}

	public void setSelection(MergeStrategy type) {
		mergeType = Checks.notNull(type);
	}

	public void visit(SettingsStore x) {
		x.setBoolean("mergeTrackingBranch", mergeTrackingBranch);
		x.setString("mergeLocalBranch", mergeLocalBranch);
		// Writes the field as it stands, without the FAST_FORWARD default that getSelection
		// applies.
		SettingsHelper.putNamed(x, "mergeType", mergeType);
	}

	public void visit(SettingsReader wm1) throws ToolException {
		// The current values act as fallbacks, so keys missing from the reader leave those fields
		// unchanged.
		mergeTrackingBranch = wm1.getBoolean("mergeTrackingBranch", mergeTrackingBranch);
		mergeLocalBranch = wm1.getString("mergeLocalBranch", mergeLocalBranch);
		mergeType = (MergeStrategy) SettingsHelper.getNamedByClass(wm1, "mergeType", mergeType, MergeStrategy.class);
	}
}
