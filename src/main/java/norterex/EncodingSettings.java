package norterex;

/**
 * stores settings that control the decoding/encoding of text into bytes and vice versa.
 */
public final class EncodingSettings implements PanelSettings {
	private String encoding;
	private String lineSeparator;

	/**
	 * @return the name of the encoding to be used when reading and writing text files.
	 */
	public String getEncoding() {
		// Falls back to the JVM default encoding, or UTF-8 if that property is absent. The
		// fallback is cached and later saved by visit(SettingsStore).
		if (encoding == null) {
			encoding = System.getProperty("file.encoding", "UTF-8");
		}
		return encoding;
	}

	/**
	 * @return the line-delimiter to be used when writing text files.
	 */
	public String getLineSeparator() {
		// Same cached fallback, using the platform line separator or "\n".
		if (lineSeparator == null) {
			lineSeparator = System.getProperty("line.separator", "\n");
		}
		return lineSeparator;
	}

	/**
	 * @return a new converter that reads and writes text with the configured encoding.
	 */
	public Listener2 createConverter() {
		// The reader and writer factories share the same encoding name.
		String encoding = getEncoding();
		return BomAwareCodec.create(
				new CharsetReaderFactory(this, encoding),
				new CharsetWriterFactory(this, encoding),
				new ContentWriter(this),
				true);
	}

	public void visit(SettingsStore ps) {
		ps.setString("encoding", getEncoding());
		ps.setString("lineSeparator", getLineSeparator());
	}

	public void visit(SettingsReader ps)
			throws ToolException {
		// A missing key stores null, so the getters fall back to system defaults again.
		encoding = ps.getString("encoding", (String) null);
		lineSeparator = ps.getString("lineSeparator", (String) null);
	}
}
