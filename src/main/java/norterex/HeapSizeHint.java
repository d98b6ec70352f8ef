/*
 * Builds a restart message telling the user how to raise the JVM maximum heap, worded for Windows,
 * macOS or other platforms. The message names the file to edit when one is found: a .vmoptions
 * file derived from the exe4j module name on Windows, or Info.plist beside the app root on macOS.
 * If the current -Xmx value can be read and parsed, the message quotes it and suggests a larger
 * size. The value is read from that file on Windows and macOS and from a system property
 * elsewhere.
 */
package norterex;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

final class HeapSizeHint
{
	private final String propertyPrefix;
	private final String productName;

	public HeapSizeHint(String propertyPrefix, String productName)
	{
		this.propertyPrefix = propertyPrefix;
		this.productName = productName;
	}

	public String getRestartHint()
	{
		StringBuilder sb = new StringBuilder();

		sb.append("It is strongly recommended to restart ").append(productName).append(". " +
				"To increase memory open ");
		File vmopsFile = findVmOptionsFile();
		if (vmopsFile != null)
		{
			sb.append(vmopsFile.getAbsolutePath());
		}
		else
		{
			sb.append("your launcher script");
		}
		sb.append(", ");

		String xmx = getXmxSetting();
		if (xmx != null)
		{
			Long size = parseMemorySize(xmx);
			// Converts bytes to whole megabytes; size is non-null here because getXmxSetting
			// returns only values that parseMemorySize accepts.
			int mb = (int)Math.round(size / (1024. * 1024));
			double maxFactor = mb < 100 ? 1.5 : 1.3;
			// Suggests 50% more below 100 MB and 30% more otherwise, rounded up to a multiple of
			// 16. For example, 512m gives 1.3*512/16 = 41.6, which rounds up to 42, suggesting
			// 672m.
			int recommendedSize = 16 * MathUtil.ceilToInt(maxFactor * mb / 16);

			if (Platform2.isWindows())
			{
				sb.append("change the line\n\n-Xmx").append(xmx).append("\n\n" +
						"to a higher value (e.g. to -Xmx").append(recommendedSize).append("m)");
			}
			else if (Platform2.isMacOs())
			{
				sb.append("change the line\n\n<string>-Xmx").append(xmx).append("</string>\n\n" +
						"to a higher value (e.g. to <string>-Xmx").append(recommendedSize).
						append("m</string>)");
			}
			else
			{
				sb.append("change the line\n\n" +
						"MAXIMUM_HEAP_SIZE=").append(xmx).append("\n\n" +
						"resp.\n\n" +
						"-Xmx").append(xmx).append("\n\n" +
						"to a higher value (e.g. to MAXIMUM_HEAP_SIZE=").
						append(recommendedSize).append("m" +
						" resp. -Xmx").append(recommendedSize).append("m)");
			}
		}
		else
		{
			if (Platform2.isWindows())
				sb.append("increase the\n\n" +
					"-Xmx=... value\n\n");
			else if (Platform2.isMacOs())
				sb.append("increase the\n\n" +
						"<string>-Xmx=...</string> value\n\n");
			else
				sb.append("increase the\n\n" +
						"MAXIMUM_HEAP_SIZE=... value\n\n" +
						"resp. the\n\n" +
						"-Xmx... value\n\n");
		}
		// Branches that end with a blank line let the closing clause start on its own line; the
		// others end in ')' and need a space.
		if (sb.charAt(sb.length() - 1) != '\n')
			sb.append(" ");
		sb.append("and restart ").append(productName).append(".");

		return sb.toString();
	}

	private String getXmxSetting()
	{
		String v;
		if (Platform2.isWindows())
			v = readXmxFromVmOptions();
		else if (Platform2.isMacOs())
			v = readXmxFromPlist();
		else
			v = readXmxFromProperty();

		// A raw value that doesn't parse as a memory size is dropped, so a malformed line is
		// handled like a missing one.
		return parseMemorySize(v) != null ? v : null;
	}

	private File findVmOptionsFile()
	{
		if (Platform2.isWindows())
		{
			String mn = System.getProperty("exe4j.moduleName");
			if (mn == null)
				return null;

			// The text after the last dot is replaced by the vmoptions extension; a name with no
			// dot yields no file.
			int index = mn.lastIndexOf('.');
			if (index == -1)
				return null;

			File vmopsFile = new File(mn.substring(0, index) + ".vmoptions");
			if (!vmopsFile.isFile())
				return null;

			return vmopsFile;
		}
		else if (Platform2.isMacOs())
		{
			File appDirectory = AppDirectories.findAppRoot();
			if (appDirectory == null)
				return null;

			// Info.plist is looked for in the parent of the app root directory, and only a regular
			// file counts.
			File plistFile = new File(appDirectory.getParentFile(), "Info.plist");
			if (!plistFile.isFile())
				return null;

			return plistFile;
		}
		else
		{
			return null;
		}
	}

	private static final String VM_XMX = "-Xmx";

	private String readXmxFromVmOptions()
	{
		File vmopsFile = findVmOptionsFile();
		if (vmopsFile == null)
			return null;

		try
		{
			BufferedReader r = new BufferedReader(new FileReader(vmopsFile));
			try
			{
				String line = r.readLine();
				while (line != null)
				{
					String trimmedLine = line.trim();
					// The first line starting with -Xmx wins; the rest of it is returned trimmed,
					// e.g. "512m" from "-Xmx512m".
					if (trimmedLine.startsWith(VM_XMX))
					{
						return trimmedLine.substring(VM_XMX.length()).trim();
					}
					line = r.readLine();
				}
			}
			finally
			{
				// Closing in finally releases the file on the early return from inside the loop
				// too.
				r.close();
			}
		}
		catch (IOException e)
		{
			return null;
		}

		return null;
	}

	private String readXmxFromPlist()
	{
		File plistInfoFile = findVmOptionsFile();
		if (plistInfoFile == null)
			return null;

		final String vmOptionStart = "<string>" + VM_XMX;
		final String vmOptionEnd = "</string>";

		try
		{
			BufferedReader r = new BufferedReader(new FileReader(plistInfoFile));
			try
			{
				String line = r.readLine();
				while (line != null)
				{
					String trimmedLine = line.trim();
					if (trimmedLine.startsWith(vmOptionStart) &&
							trimmedLine.endsWith(vmOptionEnd))
					{
						String memory = trimmedLine.substring(vmOptionStart.length()).trim();
						// Cuts off the closing tag, so "<string>-Xmx1g</string>" yields "1g".
						return memory.substring(0, memory.length() - vmOptionEnd.length());
					}
					line = r.readLine();
				}
			}
			finally
			{
				r.close();
			}
		}
		catch (IOException e)
		{
			return null;
		}

		return null;
	}

	private String readXmxFromProperty()
	{
		// Null when the property is not set, which then leads to the generic wording.
		return System.getProperty(propertyPrefix + ".vm-xmx");
	}

	private static Long parseMemorySize(String value)
	{
		value = StringUtils.trimToNull(value);
		if (value == null)
			return null;

		long multiplier;
		// The last character picks the unit, case-insensitively. A trailing digit means plain
		// bytes, and any other character rejects the value.
		char scale = Character.toLowerCase(value.charAt(value.length() - 1));
		switch (scale)
		{
		case 'b':
			multiplier = 1;
			break;
		case 'k':
			multiplier = 1024;
			break;
		case 'm':
			multiplier = 1024 * 1024;
			break;
		case 'g':
			multiplier = 1024 * 1024 * 1024;
			break;
		default:
			if (Character.isDigit(scale))
				multiplier = 1;
			else
				return null;
			break;
		}

		try
		{
			// a plain number has no unit suffix to strip
			int numberLength = Character.isDigit(scale) ? value.length() : value.length() - 1;
			// For example, "2g" gives 2 * 1073741824. A non-numeric prefix throws and yields null.
			return new Long(Long.parseLong(value.substring(0, numberLength)) * multiplier);
		}
		catch (NumberFormatException nfe)
		{
			return null;
		}
	}
}
