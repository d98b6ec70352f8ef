/*
 * Holds the settings for file comparison: a comma-separated file pattern, a compare mode and the
 * external compare tool's configuration. The static builders turn file paths, encodings and titles
 * into an option map. They hand that map, with the tool configuration, to a ConflictSolver that
 * serves as the Opener. The two visit methods write these settings to a store and read them back.
 */
package norterex;

import java.io.File;
import java.util.HashMap;

public final class AltPanel implements PanelSettings {
	/**
	 * These keys put values into the option map that the builders pass on, each paired with a
	 * default from FileCompareDefaults.
	 */
	public static final SettingKey leftFileOption = new SettingKey("leftFile", FileCompareDefaults.leftFile());
	public static final SettingKey rightFileOption = new SettingKey("rightFile", FileCompareDefaults.rightFile());
	public static final SettingKey leftEncodingOption = new SettingKey("leftEncoding", FileCompareDefaults.leftEncoding());
	public static final SettingKey rightEncodingOption = new SettingKey("rightEncoding", FileCompareDefaults.rightEncoding());
	public static final SettingKey leftTitleOption = new SettingKey("leftTitle", FileCompareDefaults.leftTitle());
	public static final SettingKey rightTitleOption = new SettingKey("rightTitle", FileCompareDefaults.rightTitle());
	public static final SettingKey fileOption = new SettingKey("file", FileCompareDefaults.file());

	/**
	 * When autoCompare is true the mode becomes 1, external; otherwise it stays at the field
	 * default 0.
	 */
	public static AltPanel create(FileStarter externalSettings, boolean autoCompare) {
		Checks.notNull(externalSettings);
		AltPanel settings = new AltPanel();
		settings.externalSettings = externalSettings;
		if (autoCompare) {
			settings.setExternalCompare();
		}
		return settings;
	}

	public static Opener buildCompareRequest(AltPanel altSettings, File leftFile, String leftEncoding,  String leftTitle, File rightFile, String rightEncoding, String rightTitle, TaskRunner2 runner, ParentWindow parentWindow) {
		// Null encodings fall back to the JVM's file.encoding property before the checks, so only
		// a null file or title fails there.
		String defaultEncoding = System.getProperty("file.encoding");
		if (leftEncoding == null) {
			leftEncoding = defaultEncoding;
		}
		if (rightEncoding == null) {
			rightEncoding = defaultEncoding;
		}
		Checks.notNull(leftFile);
		Checks.notNull((Object) leftEncoding);
		Checks.notNull((Object) leftTitle);
		Checks.notNull(rightFile);
		Checks.notNull((Object) rightEncoding);
		Checks.notNull((Object) rightTitle);
		FileStarter fileCompare = altSettings.getExternalFileCompare();
		HashMap map = new HashMap();
		// Paths are stored as absolute strings, so relative files are resolved against the working
		// directory here.
		leftFileOption.putInto(leftFile.getAbsolutePath(), map);
		leftEncodingOption.putInto(leftEncoding, map);
		leftTitleOption.putInto(leftTitle, map);
		rightFileOption.putInto(rightFile.getAbsolutePath(), map);
		rightEncodingOption.putInto(rightEncoding, map);
		rightTitleOption.putInto(rightTitle, map);
		return new ConflictSolver(fileCompare, map, "External File Compare", null, runner, parentWindow);
	}

	/**
	 * This builds the same kind of opener as buildCompareRequest, but with only the single-file
	 * option in the map.
	 */
	public static Opener buildSingleFileRequest(AltPanel altSettings, File file, TaskRunner2 runner, ParentWindow parentWindow) {
		Checks.notNull(file);
		FileStarter fileCompare = altSettings.getExternalFileCompare();
		HashMap map = new HashMap();
		fileOption.putInto(file.getAbsolutePath(), map);
		return new ConflictSolver(fileCompare, map, "External File Compare", null, runner, parentWindow);
	}

	private String filePattern = "*";
	/**
	 * Mode codes: 0 is auto, 1 is external and 2 is text; the is and set methods below read and
	 * write these values.
	 */
	private int compareType = 0;
	private FileStarter externalSettings;

	public FileStarter getExternalFileCompare() {
		// Created on first use, including after a read leaves the field null, so callers never get
		// null from here.
		if (externalSettings == null) {
			externalSettings = new FileStarter();
		}
		return externalSettings;
	}

	public boolean isAutoCompare() {
		return compareType == 0;
	}

	public boolean isExternalCompare() {
		return compareType == 1;
	}

	public boolean isTextCompare() {
		return compareType == 2;
	}

	public void setAutoCompare() {
		compareType = 0;
	}

	public void setExternalCompare() {
		compareType = 1;
	}

	public void setTextCompare() {
		compareType = 2;
	}

	public String getFilePattern() {
		return filePattern;
	}

	public void setFilePattern(String filePattern) {
		this.filePattern = filePattern;
	}

	public boolean matchesFile(String fileName) {
		// The pattern is case-normalized for the platform and split at commas, so "*.java,*.txt"
		// gives two patterns. A new matcher is built on each call.
		return new SeparatedPatterns(PlatformStrings.normalizeCase(filePattern), ',').matches(fileName);
	}

	public void visit(SettingsStore store) throws ToolException {
		store.setString("filePattern", filePattern);
		store.setInteger("compareType", compareType);
		// Going through the getter means a default FileStarter is stored even if none was set.
		store.setValue("externalFileCompare", getExternalFileCompare());
	}

	public void visit(SettingsReader reader) throws ToolException {
		setFilePattern(reader.getString("filePattern", filePattern));
		// A missing or out-of-range stored value, read as -1 or anything outside 0 to 2, falls
		// back to the boolean useExternalCompare key. True maps to 1 and false to 0.
		compareType = reader.getInt("compareType", -1);
		if (!MathUtil2.inRange(0L, compareType, 2L)) {
			// The default here is evaluated while compareType is out of range, so it is false, and
			// a store with neither key ends in mode 0.
			boolean compare = reader.getBoolean("useExternalCompare", isExternalCompare());
			compareType = compare ? 1 : 0;
		}
		// If this leaves the field null, getExternalFileCompare creates a fresh FileStarter on the
		// next call.
		externalSettings = (FileStarter)reader.getValue("externalFileCompare", (PanelSettings)null);
	}
}
