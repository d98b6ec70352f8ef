/*
 * Loads and holds the application's settings stores, each read in the constructor from a named
 * file in one settings directory. Files that fail to load are recorded in the caller's
 * failedSettings set. Two path converters are built. The one for the settings store maps "~" and
 * the install and settings directories to variables. The one for the project store maps "~" and,
 * optionally on Windows, a drive-less install root. saveAndNotify runs the registered listeners
 * first and then writes the accelerator, settings and UI files. saveAll writes settings, projects,
 * credentials and passwords, and runs no listeners.
 */
package norterex;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Set;

import com.miratra.norterex.ssh.CredentialStore;

public final class LicenseContext implements FrameObserver {
	private final static TraceLogger log = ServiceLocator.find("norterex.settings");

	/**
	 * Listeners are kept in registration order, and addFrameListener rejects duplicates.
	 */
	private final Collection listeners = new LinkedList();

  private final File settingsDirectory;

	private final SettingsStore2 settingsStore;
	private final AcceleratorSettings acceleratorStore;
	private final Preferences projectStore;
	private final PopupMenuSettings uiSettingsStore;
	private final ReferenceCacheStore passwordStore;
	private final CredentialStore credentialStore;
	private final SettingsRegistry acceleratorFactory;
	private final SettingsMaps pathResolver;
  private final SettingsMaps relativePathResolver;

  /**
   * settingsDirectory must be assigned first, because every get...File helper resolves against it.
   * The password store must be opened before the credential store, which is loaded with it.
   */
  public LicenseContext(Set failedSettings, ProjectMenu actionManager, AppDirectories appDirectories) {
    this.settingsDirectory = appDirectories.getSettingsDir();
    PathConverter installDirExpander = createInstallVariables(appDirectories);
    acceleratorFactory = AcceleratorSettings.createRegistry(actionManager);
    pathResolver = SettingsStore2.createMapping(installDirExpander);
    relativePathResolver = Preferences.createMapper(createStoreVariables(appDirectories));

    settingsStore = SettingsStore2.load(getSettingsFile(), failedSettings, pathResolver);
    acceleratorStore = AcceleratorSettings.load(getAcceleratorsFile(), failedSettings, actionManager);
    projectStore = Preferences.load(getProjectsFile(), failedSettings, relativePathResolver);
    uiSettingsStore = PopupMenuSettings.load(getUiSettingsFile(), failedSettings, actionManager);
    passwordStore = openPasswordStore(getPasswordsFile(), failedSettings);
    credentialStore = CredentialStore.load(getCredentialsFile(), passwordStore, failedSettings);
  }

	public void addFrameListener(Callback6 listener) {
		Checks.notNull(listener);
		// Registering the same listener twice fails this check. Likewise, removing a listener that
		// was never added fails the check in removeFrameListener.
		Checks.check(!listeners.contains(listener));

		listeners.add(listener);
	}

	public void removeFrameListener(Callback6 listener) {
		Checks.notNull(listener);
		Checks.check(listeners.contains(listener));

		listeners.remove(listener);
	}

	public SettingsStore2 getSettingsStore() {
		return settingsStore;
	}

	public AcceleratorSettings getAcceleratorStore() {
		return acceleratorStore;
	}

	public Preferences getProjectStore() {
		return projectStore;
	}

	public PopupMenuSettings getUiSettingsStore() {
		return uiSettingsStore;
	}

	public ReferenceCacheStore getPasswordStore() {
		return passwordStore;
	}

	public CredentialStore getCredentialStore() {
		return credentialStore;
	}

	public SettingsMaps getPathResolver() {
		return pathResolver;
	}

	public SettingsRegistry getAcceleratorFactory() {
		return acceleratorFactory;
	}

	public void saveAndNotify() {
		// Listeners run before the saves below, so anything a listener puts into the stores is
		// part of what gets written.
		for (Iterator i = listeners.iterator(); i.hasNext();) {
			Callback6 listener = (Callback6)i.next();
			listener.execute();
		}

		// An IOException from any of these three saves skips the ones after it and is swallowed.
		// The project, credential and password stores are not written here.
		try {
			acceleratorStore.save(getAcceleratorsFile());
			settingsStore.save(getSettingsFile(), pathResolver);
			uiSettingsStore.save(getUiSettingsFile());
		}
		catch (IOException e) {
			// no error message needed
		}
	}

	public void saveAll() {
		// NOTE: listeners not notified
		try {
			settingsStore.save(getSettingsFile(), pathResolver);
			projectStore.save(getProjectsFile(), relativePathResolver);

			credentialStore.save(getCredentialsFile());

			// A password store failure is only logged, after the other three files are written. If
			// an IOException occurs earlier in this block, this save is skipped entirely.
			try {
				passwordStore.save();
			}
			catch (Exception e1) {
				log.warn("error writing the password store", e1);
			}
		}
		catch (IOException e) {
			log.warn("error writing settings", e);
		}
	}

	private PathConverter createInstallVariables(AppDirectories appDirectories) {
		PathAliasResolver variables = new PathAliasResolver();

		variables.setPath("~", System.getProperty("user.home"));
		variables.setFile("${norterex.install}", appDirectories.getInstallDir());
		variables.setFile("${norterex.settings}", appDirectories.getSettingsDir());

		return variables;
	}

	private PathConverter createStoreVariables(AppDirectories appDirectories) {
    PathAliasResolver variables = new PathAliasResolver();

    variables.setPath("~", System.getProperty("user.home"));

    // Allow to have project files stored relative to the application installation on Windows.
    if (Platform2.isWindows() && Boolean.getBoolean("norterex.storeProjectPathRelativeToApplicationRoot")) {
      String installationDir = appDirectories.getInstallDir().getAbsolutePath();
      // Requires a drive-letter path longer than four characters. For example, an install
      // directory of "D:\tools\app" maps ${drive.root} to "\tools\app".
      if (installationDir.length() > 4 &&
        MathUtil2.inRange('a', Character.toLowerCase(installationDir.charAt(0)), 'z') &&
        installationDir.charAt(1) == ':') {
        // Strip the drive letter and colon.
        variables.setPath("${drive.root}", installationDir.substring(2));
      }
    }

    return variables;
  }

	private ReferenceCacheStore openPasswordStore(File file, Set failedSettings) {
		try {
			ReferenceCacheStore result = ReferenceCacheStore.open(file);

			return result;
		}
		catch (IOException e) {
			// try to open writable, and add to error list
			failedSettings.add(file);
			// If opening fails, the file is recorded as failed and then opened writable instead,
			// so a store is still returned unless this call throws too.
			return ReferenceCacheStore.openWritable(file);
		}
	}

  private File getAcceleratorsFile() {
    return resolveFile("accelerators.xml");
  }

  private File getSettingsFile() {
    return resolveFile("settings.xml");
  }

  private File getProjectsFile() {
    return resolveFile("projects.xml");
  }

  private File getUiSettingsFile() {
    return resolveFile("uiSettings.xml");
  }

  private File getPasswordsFile() {
    return resolveFile("passwords");
  }

  private File getCredentialsFile() {
    return resolveFile("credentials.xml");
  }

  /**
   * Every settings file lives directly inside the settings directory.
   */
  private File resolveFile(String name) {
    return new File(settingsDirectory, name);
  }
}
