/*
 * Reader factory that wraps each input stream in a reader decoding with the charset name fixed at
 * construction.
 */
package norterex;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;

class CharsetReaderFactory implements ReaderFactory2 {

   CharsetReaderFactory(EncodingSettings historyFinder, final String charsetName) {

      owner = historyFinder;
      this.charsetName = charsetName;
   }

   public Reader createReader(InputStream in)
           throws UnsupportedEncodingException {
      // An unknown charset name is not caught at construction; it surfaces here as
      // UnsupportedEncodingException on each call.
      return new InputStreamReader(in, charsetName);
   }

   final String charsetName;
   final EncodingSettings owner;
}
