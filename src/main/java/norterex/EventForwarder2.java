/*
 * Collects each accepted change descriptor into the shared multi-value map under its type, so
 * descriptors of one type accumulate together.
 */
package norterex;

class EventForwarder2 implements SelectionListener3 {
	final MultiValueMap map;
	final Owner owner;

	EventForwarder2(Owner owner1, MultiValueMap multivaluemap) {
		owner = owner1;
		map = multivaluemap;
	}

	public void accept(ChangeDescriptor changedescriptor) {
		map.addValue(changedescriptor.getType(), changedescriptor);
	}
}
