/*
 * Root object of the projects settings file, read from and written to XML through a mapper built
 * by createMapper. For a missing or corrupt file, load records the problem and returns a new
 * default instance rather than the file's contents. save writes this object as the "Projects" root
 * element in UTF-8.
 */
package norterex;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Set;

public final class Preferences extends AbstractProject {

	private static final TraceLogger log = ServiceLocator.find("norterex.preferences");

	public static Preferences load(File file, Set set, SettingsMaps mapper) {
		Preferences config = new Preferences();
		try {
			config = (Preferences)XmlSerializer.convert(XmlSerializer.readFile(file), mapper,
					DescriptionXmlErrorHandler.getInstance());
		} catch (ToolException e) {
			ErrorReports.recordCorruptFile(e, file, log, set);
		} catch (AppException e) {
			ErrorReports.recordCorruptFile(e, file, log, set);
		} catch (FileNotFoundException exception) {
			ErrorReports.logFileNotFound(exception, file, log);
		}
		return config;
	}

	public static SettingsMaps createMapper(PathConverter context) {
		ClassRegistry registry = new ClassRegistry();

		// "Projects" must match the root element name used by save, so written files map back to
		// this class.
		registry.registerWithClass("Projects", Preferences.class, new ProjectsConverter());
		registry.registerWithClass("Project", Workspace2.class, new ProjectConverter());
		registry.registerWithClass("ViewFilter", ViewOptions.class, new ViewFilterConverter());

		registry.registerAll(CommitConverter.createRegistry());
		registry.registerAll(ProjectUiSettings.createRegistry());
		registry.registerAll(RepoConverter.createSettings());
		registry.registerAll(ProjectSettings.createDefaults());
		registry.registerAll(DateConverter.createSettings());
		SettingsHelper.storePathMapper(context, registry);
		return registry;
	}

	Preferences() {
	}

	public void save(File file, SettingsMaps mapper) throws IOException {
		try {
			XmlSerializer.writeFile(XmlSerializer.readTree(this, "Projects", mapper), file, "UTF-8");
		} catch (ToolException e) {
			// Conversion failures go to Checks.failWith, while write errors reach the caller as
			// IOException.
			Checks.failWith(e);
		}
	}

}
