/*
 * Exposes parts of an AppState through OwnerAccess. Six of the getters read from the owner's
 * context on each call rather than caching, so they follow whatever the context currently holds.
 * The log and the menu group come directly from owner fields, and reset delegates to the context.
 */
package norterex;

import com.miratra.norterex.ssh.CredentialStore;

class OwnerBridge implements OwnerAccess {
    final AppState owner;

    OwnerBridge(AppState owner) {
        this.owner = owner;
    }

    public RepositorySettings getSettings() {
        return owner.getContext().getHistory();
    }

    public RepositoryHandle getRepository() {
        return owner.getContext().getRemoteInfo();
    }

    public void reset() {
        owner.getContext().reset();
    }

    public ReferenceCacheStore getHistory() {
        return owner.getContext().getReferenceStore();
    }

    public TaskRunner2 getLog() {
        return owner.executor;
    }

    @Override
    public CredentialStore getSshManager() {
        return owner.getContext().getCredentials();
    }

    @Override
    public SettingsMaps getDescriptor() {
        return owner.getContext().getDescriptor();
    }

    @Override
    public ConnectionInfo getConnection() {
        return owner.getContext().getConnection();
    }

    public MenuGroup getCredentials() {
        return owner.menuGroup;
    }
}
