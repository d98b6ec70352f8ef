/*
 * Holds a settings pair, a Preferences session factory, a ChangeListener2 prompter and an SSH
 * session router. All four are set once in the constructor into final fields and returned by plain
 * getters, with no other behavior.
 */
package norterex;

public final class SocketListener {
    private final ModelPair2 settings;
    private final Preferences sessionFactory;
    private final ChangeListener2 prompter;
    private final com.miratra.norterex.ssh.SshSessionRouter sshClient;

    public SocketListener(ModelPair2 settings, Preferences sessionFactory, ChangeListener2 prompter, com.miratra.norterex.ssh.SshSessionRouter sshClient) {
        this.settings = settings;
        this.sessionFactory = sessionFactory;
        this.prompter = prompter;
        this.sshClient = sshClient;
    }

    public ModelPair2 getSettings() {
        return settings;
    }

    public Preferences getSessionFactory() {
        return sessionFactory;
    }

    public ChangeListener2 getPrompter() {
        return prompter;
    }

    public com.miratra.norterex.ssh.SshSessionRouter getSshClient() {
        return sshClient;
    }
}
