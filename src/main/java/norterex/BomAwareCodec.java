/*
 * Wraps a reader factory and a writer factory. When detection is on, a stream that opens with a
 * UTF-16 byte order mark is decoded in that byte order, and a later writer reproduces the mark;
 * otherwise the given factories are used unchanged. createReader and createWriter share the
 * detectedCharset field, so what a writer does depends on the most recent createReader call on the
 * same instance. create rejects null collaborators before building the instance.
 */
package norterex;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PushbackInputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.io.Writer;

/**
 * With detection on, createReader recognizes a UTF-16 byte order mark. The next createWriter writes
 * the same mark.
 */
public final class BomAwareCodec implements Listener2 {
  public static Listener2 create(ReaderFactory2 encodingFactory, WriterFactory writerFactory, WritableContent encoding, boolean detect) {
    Checks.notNull(encodingFactory);
    Checks.notNull(writerFactory);
    Checks.notNull(encoding);
    return new BomAwareCodec(encodingFactory, writerFactory, encoding, detect);
  }

  @Override
  public Reader createReader(InputStream input) throws IOException {
    // Reset on every read, so a writer uses only the charset found by the most recent createReader.
    detectedCharset = null;
    if (!detectBom) {
      return encodingFactory.createReader(input);
    }
    // A pushback capacity of two lets both peeked bytes be returned when they are not a mark.
    PushbackInputStream pushbackIn = new PushbackInputStream(input, 2);
    int b1 = pushbackIn.read();
    // Empty input: nothing was consumed, so the stream goes to the default factory as it is.
    if (b1<0)
      return encodingFactory.createReader(pushbackIn);
    int b2 = pushbackIn.read();
    // When only one byte exists, b2 is -1 and just b1 is pushed back below.
    if (b2>=0) {
      try {
        // The two mark bytes stay consumed, so the reader starts at the first character.
        if (b1==0xFF && b2==0xFE) {
          String charset = "UTF-16LE";
          InputStreamReader in = new InputStreamReader(pushbackIn, charset);
          // The charset is recorded only after the reader was built, so an unsupported charset
          // leaves it null.
          detectedCharset = charset;
          return in;
        } else if (b1==0xFE && b2==0xFF) {
          String charset = "UTF-16BE";
          InputStreamReader in = new InputStreamReader(pushbackIn, charset);
          detectedCharset = charset;
          return in;
        }
      } catch(UnsupportedEncodingException e) {
        // ignore and fall through
      }
      // Bytes are unread in reverse order so that b1 is read first again.
      pushbackIn.unread(b2);
    }
    pushbackIn.unread(b1);
    return encodingFactory.createReader(pushbackIn);
  }

  @Override
  public Writer createWriter(OutputStream output) throws IOException {
    Writer ret;
    if (!detectBom) {
      ret = writerFactory.createWriter(output);
      return ret;
    }
    // Detection off, no mark found, or no createReader yet: the default writer is used.
    if (detectedCharset!=null) {
      try {
        ret = new OutputStreamWriter(output, detectedCharset);
        // The mark goes straight to the stream while the new writer has written nothing, so it
        // comes before all text.
        if (CompareUtils.areEqual(detectedCharset, "UTF-16LE")) {
          output.write(0xFF);
          output.write(0xFE);
        } else if (CompareUtils.areEqual(detectedCharset, "UTF-16BE")) {
          output.write(0xFE);
          output.write(0xFF);
        }
        return ret;
      } catch(UnsupportedEncodingException e) {
        // ignore and fall through
      }
    }
    ret = writerFactory.createWriter(output);
    return ret;
  }

  @Override
  public WritableContent getContext() {
    return encoding;
  }

  private BomAwareCodec(ReaderFactory2 encodingFactory, WriterFactory writerFactory,
      WritableContent encoding, boolean detect) {
    this.encodingFactory = encodingFactory;
    this.writerFactory = writerFactory;
    this.encoding = encoding;
    this.detectBom = detect;
  }

  private final WritableContent encoding;
  private final ReaderFactory2 encodingFactory;
  private final boolean detectBom;
  private final WriterFactory writerFactory;
  /**
   * Null until a createReader call finds a mark.
   */
  private String detectedCharset;
}
