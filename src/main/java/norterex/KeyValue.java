package norterex;

/**
 * One key with its value in a KeyValueList; either may be null.
 */
final class KeyValue {
	private final String key;
	private final String value;

	KeyValue(String key, String value) {
		this.key = key;
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}

	/**
	 * Formats as key=value.
	 */
	@Override
	public String toString() {
		return key + "=" + value;
	}
}
