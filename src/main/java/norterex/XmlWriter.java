package norterex;

import java.io.IOException;
import java.io.Writer;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Writes a node tree as XML text, one element per line, indented by one indent string per nesting
 * level. Attributes are those an element reports by name; null values are left out.
 */
final class XmlWriter {
	private final Writer out;
	private final String indent;
	private final boolean writeDeclaration;
	private final String encoding;

	public XmlWriter(Writer out, String indent, boolean writeDeclaration, String encoding) {
		this.out = Checks.notNull(out);
		this.indent = Checks.notNull(indent);
		this.writeDeclaration = writeDeclaration;
		this.encoding = Checks.notNull(encoding);
	}

	/**
	 * Writes the declaration, when asked for, and the root node. An empty holder writes only the
	 * declaration.
	 */
	public void write(ValueHolder4 root) throws IOException {
		if (writeDeclaration) {
			out.write("<?xml version=\"1.0\" encoding=\"" + encoding + "\"?>\n");
		}
		if (root.getValue() != null) {
			writeNode(root.getValue(), 0);
		}
		out.flush();
	}

	public void close() throws IOException {
		out.close();
	}

	private void writeNode(HierarchyNode node, int depth) throws IOException {
		writeIndent(depth);
		out.write('<');
		out.write(node.getName());
		for (Iterator it = attributeNames(node).iterator(); it.hasNext();) {
			String name = (String) it.next();
			String value = node.getProperty(name);
			if (value == null) {
				continue;
			}
			out.write(' ');
			out.write(name);
			out.write("=\"");
			out.write(escape(value));
			out.write('"');
		}

		String text = node.getPath();
		if (!node.hasChildren() && text == null) {
			out.write("/>\n");
			return;
		}
		out.write('>');
		if (text != null) {
			out.write(escape(text));
		}
		if (node.hasChildren()) {
			out.write('\n');
			for (Iterator it = node.childIterator(); it.hasNext();) {
				writeNode((HierarchyNode) it.next(), depth + 1);
			}
			writeIndent(depth);
		}
		out.write("</");
		out.write(node.getName());
		out.write(">\n");
	}

	private void writeIndent(int depth) throws IOException {
		for (int i = 0; i < depth; i++) {
			out.write(indent);
		}
	}

	private static List attributeNames(HierarchyNode node) {
		if (node instanceof NamedKeyEntry) {
			return ((NamedKeyEntry) node).getAttributeNames();
		}
		return Collections.EMPTY_LIST;
	}

	/**
	 * Escapes markup characters; line breaks and tabs become character references so that
	 * attribute values keep them when read back.
	 */
	private static String escape(String value) {
		StringBuilder sb = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\n': sb.append("&#10;"); break;
				case '\r': sb.append("&#13;"); break;
				case '\t': sb.append("&#9;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
}
