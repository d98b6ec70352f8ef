package norterex;

import java.io.InputStream;
import java.util.List;

import org.xml.sax.InputSource;

public class XmlDocumentReader extends AbstractXmlReader {
   public XmlDocumentReader(InputStream stream) throws XmlReadException {
      super(stream);
   }

   public XmlDocumentReader(InputSource source) throws XmlReadException {
      super(source);
   }

   @Override
   public XmlElement3 createNode(List path, String name) {
      return new XmlElement3(name);
   }
}
