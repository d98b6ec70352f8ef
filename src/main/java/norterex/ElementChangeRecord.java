/*
 * Collects added and removed elements and reports them as a DocumentEvent.ElementChange against
 * the document's default root element.
 */
package norterex;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.DocumentEvent;
import javax.swing.text.Element;

public final class ElementChangeRecord implements DocumentEvent.ElementChange {

	private final List addedElements = new ArrayList();
	private final List removedElements = new ArrayList();
	
	private final Element rootElement;
	
	public ElementChangeRecord(Document2 document) {
		this.rootElement = document.getDefaultRootElement();
	}
	
	public void addAdded(Element element) {
		addedElements.add(element);
	}

	public void addRemoved(Element element) {
		removedElements.add(element);
	}

	@Override
	public Element getElement() {
		return rootElement;
	}

	@Override
	public int getIndex() {
		// The index is always 0, whatever elements were recorded.
		return 0;
	}

	@Override
	public Element[] getChildrenRemoved() {
		// Each call returns a new array holding the recorded elements in the order they were
		// added.
		return (Element[])removedElements.
				toArray(new Element[removedElements.size()]);
	}

	@Override
	public Element[] getChildrenAdded() {
		return (Element[])addedElements.
				toArray(new Element[addedElements.size()]);
	}
}
