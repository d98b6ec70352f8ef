/*
 * Forwards ProjectContext requests to an AppState. Most of them go through owner.getConnections();
 * the task runner and the menu are read straight from owner fields.
 */
package norterex;

import com.miratra.norterex.ssh.CredentialStore;

/**
 * Exposes parts of the owner's context through ProjectContext. Each call reads the context again, so
 * nothing is cached.
 */
class OwnerBridge implements ProjectContext {
    final AppState owner;

    OwnerBridge(AppState owner) {
        this.owner = owner;
    }

    public SettingsStore2 getSettings() {
        return owner.getConnections().getSettingsStore();
    }

    public AcceleratorSettings getSource() {
        return owner.getConnections().getAcceleratorStore();
    }

    public void complete() {
        // Completion is passed on to the connections' saveAndNotify.
        owner.getConnections().saveAndNotify();
    }

    public ReferenceCacheStore getCacheStore() {
        // Returns the connections' password store as the cache store.
        return owner.getConnections().getPasswordStore();
    }

    public TaskRunner2 getTaskRunner() {
        return owner.services;
    }

    @Override
    public CredentialStore getCredentials() {
        return owner.getConnections().getCredentialStore();
    }

    @Override
    public SettingsMaps getSettingsMaps() {
        return owner.getConnections().getPathResolver();
    }

    @Override
    public SettingsRegistry getItemSource() {
        return owner.getConnections().getAcceleratorFactory();
    }

    public MenuGroup getMenu() {
        // The menu group is the owner's versionInfo field.
        return owner.versionInfo;
    }
}
