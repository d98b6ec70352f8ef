/*
 * Immutable holder for three files, each paired with a name, one extra file, and four reader
 * factories, all exposed through plain getters. The constructor rejects null for the three files,
 * their names and the first three factories. The extra file and the fourth factory may be null.
 */
package norterex;

import java.io.File;

public final class FileSet
{
	private final File primaryFile;
	private final String primaryName;
	private final File secondaryFile;
	private final String secondaryName;
	private final File tertiaryFile;
	private final String tertiaryName;
	/**
	 * Not null-checked in the constructor, so callers of getExtraFile must handle null.
	 */
	private final File extraFile;
	private final ReaderFactory2 firstOption;
	private final ReaderFactory2 secondOption;
	private final ReaderFactory2 thirdOption;
	/**
	 * Not null-checked, unlike the other three options, so getFourthOption may return null.
	 */
	private final ReaderFactory2 fourthOption;

	/**
	 * Arguments map in order: localRef and refName to the primary pair, remoteRef and remoteName
	 * to the secondary pair, headFile and fileName to the tertiary pair, file to the extra file,
	 * and the four factories to the first through fourth options.
	 */
	public FileSet(File localRef, String refName, File remoteRef, String remoteName, File headFile, String fileName, File file, ReaderFactory2 localReaderFactory, ReaderFactory2 remoteReaderFactory, ReaderFactory2 headReaderFactory, ReaderFactory2 headFileOption)
	{
		Checks.notNull(localRef);
		// The casts to Object select the Object overload of notNull for the string arguments.
		Checks.notNull((Object) refName);
		Checks.notNull(remoteRef);
		Checks.notNull((Object) remoteName);
		Checks.notNull(headFile);
		Checks.notNull((Object) fileName);
		Checks.notNull(localReaderFactory);
		Checks.notNull(remoteReaderFactory);
		Checks.notNull(headReaderFactory);
		this.primaryFile = localRef;
		this.primaryName = refName;
		this.secondaryFile = remoteRef;
		this.secondaryName = remoteName;
		this.tertiaryFile = headFile;
		this.tertiaryName = fileName;
		this.extraFile = file;
		this.firstOption = localReaderFactory;
		this.secondOption = remoteReaderFactory;
		this.thirdOption = headReaderFactory;
		this.fourthOption = headFileOption;
	}

	public File getPrimaryFile()
	{
		return primaryFile;
	}

	public String getPrimaryName()
	{
		return primaryName;
	}

	public File getSecondaryFile()
	{
		return secondaryFile;
	}

	public String getSecondaryName()
	{
		return secondaryName;
	}

	public File getTertiaryFile()
	{
		return tertiaryFile;
	}

	public String getTertiaryName()
	{
		return tertiaryName;
	}

	public File getExtraFile()
	{
		return extraFile;
	}

	public ReaderFactory2 getFirstOption()
	{
		return firstOption;
	}

	public ReaderFactory2 getSecondOption()
	{
		return secondOption;
	}

	public ReaderFactory2 getThirdOption()
	{
		return thirdOption;
	}

	public ReaderFactory2 getFourthOption()
	{
		return fourthOption;
	}
}
