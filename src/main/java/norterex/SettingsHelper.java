/*
 * Converts typed settings values to and from the primitive forms that SettingsStore writes and
 * SettingsReader reads. Files become path strings, dates become epoch milliseconds, colors become
 * packed ARGB integers, and enum-like values become their names. File paths go through a
 * PathConverter when storePathMapper has registered one under "filePathMapper"; otherwise they are
 * plain File paths, so a mapper must be present both when a value is written and when it is read.
 * Each getter hands its default to the reader in the same primitive form and converts the result
 * back, with null meaning absent.
 */
package norterex;

import java.awt.Color;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class SettingsHelper {
	/**
	 * Uses the same key that loadPathMapper reads; a value under that key that is not a
	 * PathConverter is ignored.
	 */
	public static void storePathMapper(PathConverter mapper, ClassRegistry registry) {
		registry.putValue("filePathMapper", mapper);
	}

	public static void putFile(SettingsStore store, String key, File value) {
		String path;
		if (value != null) {
			PathConverter mapper = loadPathMapper(store);
			if (mapper != null) {
				path = mapper.describeFile(value);
			} else {
				path = value.getPath();
			}
		} else {
			path = null;
		}
		store.setString(key, path);
	}

	public static File getFile(SettingsReader reader, String key, File defaultValue) throws ToolException {
		String path = reader.getString(key, defaultValue != null ? defaultValue.getPath() : null);
		if (path == null) {
			return null;
		}

		PathConverter mapper = loadPathMapper(reader);
		if (mapper != null) {
			return mapper.resolveFile(path);
		} else {
			return new File(path);
		}
	}

	/**
	 * The mapper is looked up once for the whole list, and null files are stored as null entries
	 * in their positions.
	 */
	public static void putFiles(SettingsStore store, String key, List value) throws ToolException {
		PathConverter mapper = loadPathMapper(store);
		List paths = new ArrayList(value.size());
		for (Iterator it = value.iterator(); it.hasNext(); ) {
			File file = (File) it.next();
			String path;
			if (file != null) {
				if (mapper != null) {
					path = mapper.describeFile(file);
				} else {
					path = file.getPath();
				}
			} else {
				path = null;
			}
			paths.add(path);
		}
		store.setList(key, paths);
	}

	public static List getFiles(SettingsReader reader, String key) throws ToolException {
		List paths = new ArrayList();
		reader.getCollection(key, paths);
		PathConverter mapper = loadPathMapper(reader);
		List files = new ArrayList(paths.size());
		for (Iterator it = paths.iterator(); it.hasNext(); ) {
			String path = (String) it.next();
			// Null entries are dropped, so a list written by putFiles as [a, null, b] reads back
			// as two files.
			if (path == null) {
				continue;
			}
			File file;
			if (mapper != null) {
				file = mapper.resolveFile(path);
			} else {
				file = new File(path);
			}
			files.add(file);
		}
		return files;
	}

	public static void putDate(SettingsStore store, String key, Date value) {
		// Stored as milliseconds since the epoch, so a round trip keeps the exact instant.
		Long time = value != null ? new Long(value.getTime()) : null;
		store.setLong(key, time);
	}

	public static Date getDate(SettingsReader reader, String key, Date defaultValue) throws ToolException {
		Long time = reader.getBoxedLong(key, defaultValue != null ? new Long(defaultValue.getTime()) : null);
		if (time == null) {
			return null;
		}
		return new Date(time.longValue());
	}

	public static void putColor(SettingsStore store, String key, Color color) {
		// getRGB packs alpha into the top byte: opaque red is 0xFFFF0000, which is stored as
		// -65536.
		Integer value = color != null ? new Integer(color.getRGB()) : null;
		store.setInteger(key, value);
	}

	public static Color getColor(SettingsReader reader, String key, Color defaultColor) throws ToolException {
		Integer value = reader
			.getBoxedInteger(key, defaultColor != null ? new Integer(defaultColor.getRGB()) : null);
		if (value == null) {
			return null;
		}
		// The true flag keeps that alpha byte instead of forcing the color opaque.
		return new Color(value.intValue(), true);
	}

	public static void putNamed(SettingsStore store, String key, EnumValue value) {
		String name = value != null ? value.getName() : null;
		store.setString(key, name);
	}

	public static EnumValue getNamed(SettingsReader reader, String key, EnumValue defaultValue,
							 List values) throws ToolException {
		String name = reader.getString(key, defaultValue != null ? defaultValue.getName() : null);
		if (name == null) {
			return null;
		}
		// Matching is exact and case-sensitive, and the first match in list order wins.
		for (Iterator it = values.iterator(); it.hasNext(); ) {
			EnumValue value = (EnumValue) it.next();
			if (value.getName().equals(name)) {
				return value;
			}
		}
		// A stored name with no match yields defaultValue, so a stale name degrades to the default
		// instead of failing.
		return defaultValue;
	}

	public static void writeEnum(SettingsStore store, String key, Enum value) {
		store.setString(key, value != null ? value.name() : null);
	}

	/**
	 * A missing key gives current; a stored name that is no constant of the type gives fallback.
	 */
	public static <E extends Enum<E>> E readEnum(SettingsReader reader, String key, E current, E fallback)
			throws ToolException {
		// If no name is stored and current is null, the result is null. fallback must be non-null
		// whenever a name is found, because its class selects the enum type.
		String name = reader.getString(key, current != null ? current.name() : null);
		if (name == null) {
			return current;
		}
		try {
			// getDeclaringClass gives the enum type itself even when fallback is a constant with
			// its own class body.
			return Enum.valueOf(fallback.getDeclaringClass(), name);
		} catch (IllegalArgumentException e) {
			return fallback;
		}
	}

	public static void writeValue(SettingsStore store, String key, Named value) {
		store.setString(key, value != null ? value.getName() : null);
	}

	/**
	 * Like getNamed, for Named values: matched by exact name, an unknown stored name falls back
	 * to defaultValue, and a missing name with a null default returns null.
	 */
	public static Named readValue(SettingsReader reader, String key, Named defaultValue,
							 List values) throws ToolException {
		String name = reader.getString(key, defaultValue != null ? defaultValue.getName() : null);
		if (name == null) {
			return null;
		}
		for (Iterator it = values.iterator(); it.hasNext(); ) {
			Named value = (Named) it.next();
			if (name.equals(value.getName())) {
				return value;
			}
		}
		return defaultValue;
	}

	public static EnumValue getNamedByClass(SettingsReader reader, String key, EnumValue defaultValue,
							Class clazz) throws ToolException {
		List values = publicConstantsOf(clazz);
		return getNamed(reader, key, defaultValue, values);
	}

	private static PathConverter loadPathMapper(Options registry) {
		Object value = registry.getValue("filePathMapper");
		// The instanceof test also rejects a missing (null) entry, so callers only need to check
		// for null.
		if (value instanceof PathConverter) {
			return (PathConverter) value;
		}
		return null;
	}

	private static List publicConstantsOf(Class clazz) {
		Field[] fields = clazz.getDeclaredFields();
		ArrayList values = new ArrayList();
		for (int i = 0; i < fields.length; i++) {
			Field field = fields[i];
			int modifiers = field.getModifiers();
			// Only fields declared with exactly type clazz count, so constants typed as a
			// supertype or subclass are skipped.
			if (Modifier.isPublic(modifiers)
				&& Modifier.isStatic(modifiers)
				&& Modifier.isFinal(modifiers)
				&& field.getType().equals(clazz)) {
				try {
					// Passing null as the target works only because the field is static.
					values.add(field.get(null));
				} catch (IllegalAccessException e) {
					throw new IllegalLineException();
				}
			}
		}
		return values;
	}

}
