/*
 * Holds the automatic update check settings: an enabled flag (default true), four optional dates,
 * a check interval (default weekly) and nested proxy settings. The two visit methods write and
 * read them under fixed keys. create returns a registry holding this class and the proxy settings
 * entries.
 */
package norterex;

import java.util.Date;

/**
 * Settings for the automatic update check.
 */
public final class UpdateAutoCheckSettings implements PanelSettings {
	public static SettingsMaps create() {
		ClassRegistry registry = new ClassRegistry();
		registry.registerWithClass("UpdateAutoCheckSettings", UpdateAutoCheckSettings.class, new DefaultSettingsFactory());
		// ProxySettings' own registrations go into the same registry as the nested value stored
		// under "proxy".
		registry.registerAll(ProxySettings.createSettings());
		return registry;
	}

	private boolean enabled = true;
	private Date knownLatestVersion;
	private Date knownLatestVersionNextRemindTime;
	private Date knownLatestInfo;
	private Date lastCheckTime;
	private UpdateInterval checkInterval = UpdateInterval.WEEKLY;
	private ProxySettings proxyHolder;

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean state) {
		enabled = state;
	}

	public Date getKnownLatestVersion() {
		return knownLatestVersion;
	}

	public void setKnownLatestVersion(Date latest) {
		knownLatestVersion = latest;
	}

	public Date getKnownLatestVersionNextRemindTime() {
    return knownLatestVersionNextRemindTime;
  }

  public void setKnownLatestVersionNextRemindTime(Date time) {
    knownLatestVersionNextRemindTime = time;
  }

	public Date getKnownLatestInfo() {
		return knownLatestInfo;
	}

	public void setKnownLatestInfo(Date latest) {
		knownLatestInfo = latest;
	}

	public Date getLastCheckTime() {
		return lastCheckTime;
	}

	public void setLastCheckTime(Date last) {
		lastCheckTime = last;
	}

	public UpdateInterval getCheckInterval() {
		// Restores WEEKLY if the field was left null, so callers never get null here.
		if (checkInterval == null)
			checkInterval = UpdateInterval.WEEKLY;
		return checkInterval;
	}

	public void setCheckInterval(UpdateInterval interval) {
		checkInterval = Checks.notNull(interval);
	}

	public ProxySettings getProxy() {
		// Created on first use, so visit always writes a non-null proxy value.
		if (proxyHolder == null) {
			proxyHolder = new ProxySettings();
		}
		return proxyHolder;
	}

	public void visit(SettingsStore s) throws ToolException {
		s.setBoolean("enabled", enabled);
		SettingsHelper.putDate(s, "knownLatestVersion", knownLatestVersion);
		SettingsHelper.putDate(s, "knownLatestVersionNextRemindTime", knownLatestVersionNextRemindTime);
		SettingsHelper.putDate(s, "knownLatestInfo", knownLatestInfo);
		SettingsHelper.putDate(s, "lastCheckTime", lastCheckTime);
		SettingsHelper.writeValue(s, "checkInterval", checkInterval);
		s.setValue("proxy", getProxy());
	}

	public void visit(SettingsReader s) throws ToolException {
		// Each read passes the current field as default, so a missing key keeps the value the
		// object already had.
		enabled = s.getBoolean("enabled", enabled);
		knownLatestVersion = SettingsHelper.getDate(s, "knownLatestVersion", knownLatestVersion);
		knownLatestVersionNextRemindTime = SettingsHelper.getDate(s, "knownLatestVersionNextRemindTime", knownLatestVersionNextRemindTime);
		knownLatestInfo = SettingsHelper.getDate(s, "knownLatestInfo", knownLatestInfo);
		lastCheckTime = SettingsHelper.getDate(s, "lastCheckTime", lastCheckTime);
		checkInterval = (UpdateInterval) SettingsHelper.readValue(s, "checkInterval", checkInterval, UpdateInterval.getAllIntervals());
		proxyHolder = (ProxySettings) s.getValue("proxy", (PanelSettings) null);
		// Without a stored proxy, a fresh ProxySettings reads its own values from the same reader.
		if (proxyHolder == null)
			getProxy().visit(s);
	}
}
