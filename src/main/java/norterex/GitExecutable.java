package norterex;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Runs the configured git binary; all entry points are synchronized, so one process at a time per
 * instance.
 */
public final class GitExecutable {
    private static final TraceLogger log = ServiceLocator.find("norterex.core.executable");

    private final File executableFile;
    private final ConnectionProvider environmentProvider;
    private final TaskRunner2 processRunner;
    private boolean logVersion;

    /**
     * Cached version string.
     */
    private String cachedVersion;

    public GitExecutable(File executableFile, TaskRunner2 processRunner,
            ConnectionProvider environmentProvider,
            boolean logVersion) {
        this.executableFile = executableFile;
        this.processRunner = Checks.notNull(processRunner);
        this.environmentProvider = Checks.notNull(environmentProvider);
        this.logVersion = logVersion;
    }

    public TaskRunner2 getProcessRunner() {
        return processRunner;
    }

    public boolean isAvailable() {
        return executableFile != null;
    }

    /**
     * Runs git --version in the binary's directory without a connection environment.
     */
    public synchronized String getVersionOutput() throws ProgramException {
        if (executableFile == null) {
            throw new GitNotConfiguredException();
        }
        ByteArrayOutputStream stdout = new ByteArrayOutputStream();
        ByteArrayOutputStream stderr = new ByteArrayOutputStream();
        ProcessRunner.run(Arrays.asList(executableFile.getAbsolutePath(), "--version"), environmentFor((RepositoryConnection) null),
                "git --version", executableFile.getParentFile(), stdout, stderr, processRunner);
        // Decodes with the platform default charset.
        return new String(stdout.toByteArray()).trim();
    }

    public synchronized int execute(String command, File directory,
            OutputStream stdout, OutputStream stderr, boolean redirectStderr,
            String... arguments) throws ProgramException {
        if (executableFile == null) {
            throw new GitNotConfiguredException();
        }

        // Logs the version only on the first execute call, then clears the flag.
        if (logVersion) {
            log.info("Git version is '" + getVersionOutput() + "'.");
            logVersion = false;
        }

        List args = new ArrayList();
        args.add(executableFile.getAbsolutePath());
        args.add(command);
        args.addAll(Arrays.asList(arguments));
        // The connection is always released, even when the process fails.
        RepositoryConnection connection = this.environmentProvider.getConnection(redirectStderr);
        try {
            return ProcessRunner.run(args, environmentFor(connection),
                    "git " + command, directory, stdout, stderr, this.processRunner);
        }
        finally {
            connection.cleanup();
        }
    }

    /**
     * @param version The version string to compare to, e.g. "1.6.6".
     * @return True if the version is less than requested (e.g. 1.5.2), False if greater (e.g. 1.6.6.1)
     * or equal, <code>null</code> if the version string cannot be obtained or is unknown (e.g. "git
     * version UNKNOWN").
     * @throws ProgramException Thrown if the version could not be retrieved.
     */
    public synchronized Boolean isVersionLessThan(String version) throws ProgramException {
        // Parses the version once and caches it; a null result is not cached, so it is retried
        // next time.
        if (cachedVersion == null) {
            // IF we don't already know the version
            // THEN
            //   - fetch version string
            //   - parse and harmonize
            String versionString = this.getVersionOutput();
            versionString = versionString.toLowerCase();
            // Output without the word git counts as unknown and returns null.
            if (!versionString.contains("git")) {
                return null;
            }

            // Use the first token that starts with a version number
            List tokens = StringUtils.splitKeepDelimiters(versionString, " ", false);
            String foundVersion = null;
            for (Iterator t = tokens.iterator(); t.hasNext();) {
                String token = (String) t.next();

                StringBuilder candidate = new StringBuilder();
                // Takes the leading run of digits and dots, e.g. "1.7.0.msysgit" yields "1.7.0.".
                for (int i = 0; i < token.length(); i++) {
                    char c = token.charAt(i);
                    if (c == '.' || Character.isDigit(c)) {
                        candidate.append(c);
                    }
                    else {
                        break;
                    }
                }

                foundVersion = StringUtils.trimToNull(candidate.toString());
                if (foundVersion != null) {
                    // Drops one trailing dot, so "1.7.0." becomes "1.7.0".
                    if (foundVersion.endsWith(".")) {
                        foundVersion = foundVersion.substring(0, foundVersion.length() - 1);
                    }
                    break;
                }
            }

            this.cachedVersion = foundVersion;
        }

        if (cachedVersion == null) {
            return null;
        }

        // IF version that the caller wants is newer than this one
        // THEN true
        return CompareUtils.compareDotted(cachedVersion, version) < 0;
    }

    /**
     * Returns the trimmed value, which is empty when stdout is empty.
     */
    public synchronized String getConfigValue(File workTreeDir,
            String key) throws ProgramException {
        ByteArrayOutputStream stdout = new ByteArrayOutputStream();
        execute("config", workTreeDir, stdout, new ByteArrayOutputStream(),
                false, "--get", key);
        return stdout.toString().trim();
    }

    private Map environmentFor(RepositoryConnection connection) {
        Map environment =
                connection != null ? connection.getEnvironment() : null;

        // Git must never wait for a terminal editor (newer versions open one on "rebase
        // --continue"); the prepared message is taken as it is.
        environment = environment != null ? new HashMap(environment) : new HashMap(1);
        environment.put("GIT_EDITOR", "true");

        // On Windows HOME is always set to the user's home, copying any connection environment
        // instead of changing it.
        if (Platform2.isWindows()) {
            // IF we are running under Windows
            // THEN always pass HOME=<home directory>
            if (environment != null) {
                environment = new HashMap(environment);
            }
            else {
                environment = new HashMap(1);
            }
            environment.put("HOME", System.getProperty("user.home"));
        }
        return environment;
    }
}
