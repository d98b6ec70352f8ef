/*
 * Writes a single line separator, read from the encoding settings at write time, to the given
 * writer.
 */
package norterex;

import java.io.IOException;
import java.io.Writer;

class ContentWriter implements WritableContent
{
	final EncodingSettings source;

	ContentWriter(EncodingSettings source)
	{
		this.source = source;
	}

	public void write(Writer writer) throws IOException
	{
		writer.write(source.getLineSeparator());
	}
}
