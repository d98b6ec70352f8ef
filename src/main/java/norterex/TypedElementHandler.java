/*
 * XML reader that turns each element into a node type chosen by its exact, case-sensitive name,
 * and passes character data on to the base reader only when that was enabled at construction.
 */
package norterex;

import java.io.InputStream;
import java.util.List;

class TypedElementHandler extends AbstractXmlReader {
    // Enable/disable character() handling.
    private final boolean charactersEnabled;

    public TypedElementHandler(InputStream src, boolean charactersEnabled) throws AppException {
        super(src);
        this.charactersEnabled = charactersEnabled;
    }

    @Override
    public HierarchyNode createNode(List elementPath, String elementName) throws AppException {
        // Names other than obj, prop, ref and collection raise AppException naming the element;
        // for example, an item element fails with "Don't know element type 'item'."
        if (elementName.equals("obj")) {
            return new XmlElement();
        }
        if (elementName.equals("prop")) {
            return new PropElement();
        }
        if (elementName.equals("ref")) {
            return new RefElement();
        }
        if (elementName.equals("collection")) {
            return new CollectionFields();
        }
        throw new AppException("Don't know element type '" + elementName + "'.");
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        // When disabled, the text content between tags is dropped before the base class sees it.
        if (!charactersEnabled) {
            return;
        }
        super.characters(ch, start, length);
    }
}
