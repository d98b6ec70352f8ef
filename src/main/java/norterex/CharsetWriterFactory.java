/*
 * Creates writers that encode text with a charset chosen by name at construction, wrapping
 * whatever output stream each call supplies.
 */
package norterex;

import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;

class CharsetWriterFactory implements WriterFactory
{
	final String charsetName;
	final EncodingSettings owner;

	CharsetWriterFactory(EncodingSettings owner, String charsetName)
	{
		this.owner = owner;
		this.charsetName = charsetName;
	}

	public Writer createWriter(OutputStream stream) throws UnsupportedEncodingException
	{
		// An unknown charset name fails here with UnsupportedEncodingException, on each call
		// rather than at construction.
		return new OutputStreamWriter(stream, charsetName);
	}
}
