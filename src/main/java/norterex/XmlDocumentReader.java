/*
 * XML reader that builds each element as an XmlElement3 holding only its name; the path of
 * enclosing elements is ignored.
 */
package norterex;

import java.io.InputStream;
import java.util.List;

import org.xml.sax.InputSource;

public class XmlDocumentReader extends AbstractXmlReader {
   public XmlDocumentReader(InputStream stream) throws AppException {
      super(stream);
   }

   public XmlDocumentReader(InputSource source) throws AppException {
      super(source);
   }

   @Override
   public XmlElement3 createNode(List path, String name) {
      return new XmlElement3(name);
   }
}
