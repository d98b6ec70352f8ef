/*
 * Value object pairing a required UnixPath and a flag with the File it points to.
 */
package norterex;

import java.io.File;

public class ProjectLocation
{
	private final UnixPath ref;
	private final boolean flag;

	private final File location;

	public ProjectLocation(UnixPath ref, boolean flag, File location)
	{
		Checks.notNull(ref);
		Checks.notNull(location);
		this.ref = ref;
		this.flag = flag;
		this.location = location;
	}

	@Override
	public String toString()
	{
		return ref.toString();
	}

	@Override
	public boolean equals(Object other)
	{
		// Equality uses the path and flag but not the File, so instances differing only in
		// location are equal; the exact class check keeps subclasses unequal.
		if (other == null || other.getClass() != getClass())
			return false;
		ProjectLocation that = (ProjectLocation)other;
		return ref.equals(that.ref) && flag == that.flag;
	}

	@Override
	public int hashCode()
	{
		// Hashing on the path alone stays consistent with equals, since equal instances share the
		// same path.
		return ref.hashCode();
	}

	public UnixPath getRef()
	{
		return ref;
	}

	public File getLocation()
	{
		return location;
	}
}
