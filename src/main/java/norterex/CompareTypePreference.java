/*
 * Holds the default compare mode and persists it under the key defaultCompareType.
 */
package norterex;

public final class CompareTypePreference implements PanelSettings {

	private CompareMode compareType;

	public CompareTypePreference() {
	}

	public CompareMode getCompareType() {
		// Falls back to workingTreeVsHead while nothing is set, and keeps that value.
		if (compareType == null) {
			compareType = CompareMode.workingTreeVsHead;
		}
		return compareType;
	}

	public void setCompareType(CompareMode type) {
		compareType = type;
	}

	public void visit(SettingsStore settings) {
		SettingsHelper.writeValue(settings, "defaultCompareType", compareType);
	}

	public void visit(SettingsReader settings) throws ToolException {
		// The current value is the fallback, and CompareMode.all lists the accepted values.
		compareType = (CompareMode)SettingsHelper.readValue(settings, "defaultCompareType", compareType,
				CompareMode.all);
	}

}
