/*
 * Holds the Git user name and email and syncs them with the user-level Git config opened through
 * JGit's SystemReader. loadFromGitConfig reads user.name and user.email even after a failed load.
 * saveToGitConfig reloads the file first, sets or removes the two keys on that loaded config, and
 * writes it back. Load and save failures are only logged at debug level and never reach the
 * caller.
 */
package norterex;

import java.io.IOException;

import org.eclipse.jgit.errors.ConfigInvalidException;
import org.eclipse.jgit.storage.file.FileBasedConfig;
import org.eclipse.jgit.util.FS;
import org.eclipse.jgit.util.SystemReader;

public final class GitUserConfig {

	/**
	 * Debug output for config load and save failures.
	 */
	private static final TraceLogger log = ServiceLocator.find("norterex.gitconfig");

	private String userName;
	private String userEmail;
	
	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserEmail() {
		return userEmail;
	}

	public void setUserEmail(String userEmail) {
		this.userEmail = userEmail;
	}

	public void loadFromGitConfig() {

		FileBasedConfig fileBasedConfig = SystemReader.getInstance().openUserConfig(null, FS.DETECTED);

		try {
			// Load errors are logged, not thrown. The reads below still run and yield whatever the
			// config holds, possibly null.
			fileBasedConfig.load();
		} catch (IOException e) {
			log.debug("error loading " + fileBasedConfig.getFile(), e);
		} catch (ConfigInvalidException e) {
			log.debug("invalid git config file " + fileBasedConfig.getFile(), e);
		}
		
		userName = fileBasedConfig.getString("user", null, "name");
		userEmail = fileBasedConfig.getString("user", null, "email");
		
	}
	
	public void saveToGitConfig() {
	
		FileBasedConfig fileBasedConfig = SystemReader.getInstance().openUserConfig(null, FS.DETECTED);

		// If the file cannot be read, the method returns before any change is made, so the file is
		// not written back.
		try {
			fileBasedConfig.load();
		} catch (IOException e) {
			log.debug("error loading " + fileBasedConfig.getFile(), e);
			return;
		} catch (ConfigInvalidException e) {
			log.debug("invalid git config file " + fileBasedConfig.getFile(), e);
			return;
		}

		setOrUnsetConfig("user", "name", userName, fileBasedConfig);
		setOrUnsetConfig("user", "email", userEmail, fileBasedConfig);

		try {
			fileBasedConfig.save();
		} catch (IOException e) {
			log.debug("error saving " + fileBasedConfig.getFile(), e);
		}
		
	}
	
	private void setOrUnsetConfig(String section, String name, String value, FileBasedConfig fileBasedConfig) {
		// A value that StringUtils.isEmpty accepts removes the key instead of storing an empty
		// string.
		if (StringUtils.isEmpty(value)) {
			fileBasedConfig.unset(section, null, name);
		} else {
			fileBasedConfig.setString(section, null, name, value);
		}
    }
	
}
