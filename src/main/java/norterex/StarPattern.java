/*
 * Pattern part for a star followed by a literal key. resolve finds the key from pos through the
 * matcher and returns pos unchanged for an empty key, while accepts checks that the data ends with
 * the key.
 */
package norterex;

class StarPattern
	extends IntegerSetting
{
	final SimplePattern matcher;

	StarPattern(SimplePattern matcher, String key) {
		super(key);
		this.matcher = matcher;
	}

	@Override
	public int resolve(String data, int pos) {
		if (key.length() == 0)
			return pos;

		return matcher.matchSubstring(key, data, pos);
	}

	@Override
	public boolean accepts(String data, int pos) {
		return data.endsWith(key);
	}

	@Override
	public String toString() {
		return '*' + key;
	}

}
