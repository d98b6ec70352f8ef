/*
 * Holds scan and remote-refresh options and copies them to and from settings storage, one visit
 * method per direction, under the same fixed keys.
 */
package norterex;

public final class ScanOptions implements PanelSettings {

	/**
	 * Starts null; reading passes ActivationType.DEFAULT as the fallback.
	 */
	private ActivationType activationType;
	private boolean descendIntoUnversioned = true;
	private boolean cleanupIfNecessary = true;
	private boolean remoteStateRefreshWithLocalRefresh = true;
	private boolean remoteStateScanExternals = true;
	private boolean remoteStateScanLocks = true;

	@Override
	public void visit(SettingsStore store) {
		// The stored key differs from the field name and must stay identical to the key read back,
		// or the saved value is lost.
		SettingsHelper.writeEnum(store, "frameActivationType", activationType);
		store.setBoolean("descendIntoUnversioned", descendIntoUnversioned);
		store.setBoolean("cleanupIfNecessary", cleanupIfNecessary);
		store.setBoolean("remoteStateRefreshWithLocalRefresh", remoteStateRefreshWithLocalRefresh);
		store.setBoolean("remoteStateScanExternals", remoteStateScanExternals);
		store.setBoolean("remoteStateScanLocks", remoteStateScanLocks);
	}

	@Override
	public void visit(SettingsReader reader) throws ToolException {
		activationType = SettingsHelper.readEnum(reader, "frameActivationType", activationType, ActivationType.DEFAULT);
		// Each boolean passes its current value as the fallback, so a key absent from the store
		// leaves the field unchanged, true on a fresh instance.
		descendIntoUnversioned = reader.getBoolean("descendIntoUnversioned", descendIntoUnversioned);
		cleanupIfNecessary = reader.getBoolean("cleanupIfNecessary", cleanupIfNecessary);
		remoteStateRefreshWithLocalRefresh = reader.getBoolean("remoteStateRefreshWithLocalRefresh", remoteStateRefreshWithLocalRefresh);
		remoteStateScanExternals = reader.getBoolean("remoteStateScanExternals", remoteStateScanExternals);
		remoteStateScanLocks = reader.getBoolean("remoteStateScanLocks", remoteStateScanLocks);
	}

}
