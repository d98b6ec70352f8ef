/*
 * Builds a tree of HierarchyNode objects from one XML input with a SAX parser, and subclasses
 * decide through createNode what node each element becomes. The instance is its own content,
 * entity and error handler. startElement creates a node, attaches it to the innermost open node
 * (or keeps it as root when none is open), copies the attributes and then pushes it. endElement
 * pops it again. parseWithExternal resets the root, sets the entity policy, runs the parser and
 * wraps IO and SAX failures in AppException.
 */
package norterex;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;

public abstract class AbstractXmlReader
  implements ContentHandler, EntityResolver, ErrorHandler
{
  /**
   * Used only to report mismatched end tags and parser warnings.
   */
  private static final TraceLogger LOG = ServiceLocator.find("q.xml.reader");
  // open elements, innermost first
  private final List nodeStack = new LinkedList();
  /**
   * The same InputSource is handed to the parser on every parse call.
   */
  private final InputSource source;
  private final XMLReader reader;
  /**
   * Cleared by parseWithExternal before parsing, so a parse that reaches no element returns null.
   */
  private ValueHolder4 root;
  /**
   * Overwritten by every parseWithExternal call, and parse() always sets it to false.
   */
  private boolean resolveExternal = true;

  protected AbstractXmlReader(InputStream stream)
    throws AppException
  {
    this(new InputSource(stream));
  }

  protected AbstractXmlReader(InputSource source)
    throws AppException
  {
    Checks.notNull(source);
    this.source = source;
    SAXParserFactory factory = SAXParserFactory.newInstance();
    try
    {
      // Element names are taken from qName in the handlers below.
      this.reader = factory.newSAXParser().getXMLReader();
    }
    catch (Exception e)
    {
      // Any factory or parser setup failure is reduced to its message.
      throw new AppException(e.getMessage());
    }
    // All three callbacks must be registered before parse runs, because the reader reports
    // elements, entity lookups and errors only through them.
    this.reader.setContentHandler(this);
    this.reader.setEntityResolver(this);
    this.reader.setErrorHandler(this);
  }

  public void setDocumentLocator(Locator locator)
  {
  }

  public void startDocument()
  {
    // Drops nodes still open from an earlier parse that aborted mid-document, which would
    // otherwise become false parents.
    this.nodeStack.clear();
  }

  public void endDocument()
  {
  }

  public void startPrefixMapping(String prefix, String uri)
  {
  }

  public void endPrefixMapping(String prefix)
  {
  }

  public void startElement(String uri, String localName, String qName, Attributes attributes)
    throws SAXException
  {
    // Index 0 holds the innermost open element, so it is the parent, and an empty stack means this
    // is the document element.
    HierarchyNode parent = this.nodeStack.size() > 0 ? (HierarchyNode)this.nodeStack.get(0) : null;
    HierarchyNode node;
    try
    {
      // The new node is pushed only after this call, so createNode sees a read-only view of its
      // ancestors alone.
      node = createNode(Collections.unmodifiableList(this.nodeStack), qName);
    }
    catch (AppException e)
    {
      // Only the message is carried over; the AppException is not kept as cause.
      throw new SAXException(e.getMessage());
    }
    Checks.notNull(node);
    if (parent != null)
    {
      appendChild(parent, node);
    }
    else
    {
      // A new holder is made whenever an element starts with nothing open, which is the document
      // element.
      this.root = new ValueHolder4();
      this.root.setValue(node);
    }
    // Attributes become properties keyed by qualified name, in the order the parser reports them.
    for (int i = 0; i < attributes.getLength(); i++)
      node.setProperty(attributes.getQName(i), attributes.getValue(i));
    this.nodeStack.add(0, node);
  }

  public void endElement(String uri, String localName, String qName)
  {
    // Pops the innermost node; a name mismatch is only logged and parsing continues.
    String expected = ((HierarchyNode)this.nodeStack.remove(0)).getName();
    if (!expected.equals(qName))
      LOG.error("expected '" + expected + "', found '" + qName + "'");
  }

  public void ignorableWhitespace(char[] chars, int start, int length)
  {
  }

  public void processingInstruction(String target, String data)
  {
  }

  public void skippedEntity(String name)
  {
  }

  public InputSource resolveEntity(String publicId, String systemId)
  {
    // without external resolution every entity resolves to empty content
    if (this.resolveExternal)
      return null;
    return new InputSource(new StringReader(""));
  }

  public void warning(SAXParseException e)
  {
    LOG.warn("Xml-Warning: " + e.getMessage());
  }

  public void error(SAXParseException e)
    throws SAXParseException
  {
    // Rethrowing makes recoverable errors stop the parse just like fatal ones, and
    // parseWithExternal turns both into AppException.
    throw e;
  }

  public void fatalError(SAXParseException e)
    throws SAXParseException
  {
    throw e;
  }

  public void characters(char[] chars, int start, int length)
  {
    if (length == 0)
      return;
    // Each non-empty chunk goes to setName of the innermost node, and SAX may split one text run
    // across several calls.
    String text = new String(chars, start, length);
    ((HierarchyNode)this.nodeStack.get(0)).setName(text);
  }

  public ValueHolder4 parse()
    throws AppException
  {
    return parseWithExternal(false);
  }

  /**
   * Example: parse() sets the flag to false, so every external entity reads as empty;
   * parseWithExternal(true) makes resolveEntity return null, which lets the parser open the entity
   * itself.
   */
  public ValueHolder4 parseWithExternal(boolean resolveExternal)
    throws AppException
  {
    this.resolveExternal = resolveExternal;
    this.root = null;
    try
    {
      this.reader.parse(this.source);
    }
    catch (IOException e)
    {
      throw new AppException(e);
    }
    catch (SAXException e)
    {
      throw new AppException(e);
    }
    return this.root;
  }

  /**
   * Called once per start tag with the open ancestors, innermost first, and the element's qName; a
   * node must be returned.
   */
  protected abstract HierarchyNode createNode(List openNodes, String name)
    throws AppException;

  /**
   * Overridable hook for attaching a child, which by default delegates to addChild.
   */
  protected void appendChild(HierarchyNode parent, HierarchyNode child)
  {
    parent.addChild(child);
  }
}
