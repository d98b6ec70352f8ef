/*
 * Hands out numeric ids while objects are serialized, telling apart objects that are so far only
 * referenced from objects already written. format gives "_REF_n" and reuses one number per object.
 * formatShort gives "_ID_n", marks the object as written, and fails on a second write.
 * checkWrittenOnlyAsReferences fails if any referenced object was never written, and formatLong
 * turns an object's class into its registered name.
 */
package norterex;

import java.util.Iterator;

public final class ObjectReferenceTable implements TextFormatter {

    /**
     * Maps each object to its id. A negative id means referenced only, a positive id means
     * written. Ids start at 1, so the sign is never ambiguous.
     */
    private final WrappedKeyMap identityMap = new WrappedKeyMap();
    private final SettingsRegistry nameProvider;
    private long nextId = 1L;
    
    public ObjectReferenceTable(SettingsRegistry classnamedatabase) {
        Checks.notNull(classnamedatabase);
        nameProvider = classnamedatabase;
    }

    public String format(PanelSettings writable) {

        Long lo = (Long) identityMap.get(writable);
        long id;

        if (lo != null) {
            // The absolute value serves both states, so a reference and the later write share one
            // number.
            id = Math.abs(lo.longValue());

		} else {
			id = nextRefNumber();
			// Example: with nextId at 1, a first reference to A stores -1 and returns "_REF_1".
			Long id1 = new Long(-id);
			identityMap.put(writable, id1);
		}

		return "_REF_" + String.valueOf(id);
	}

    public String formatShort(PanelSettings persistence) throws MessageException {
        return "_ID_" + String.valueOf(nextIdFor(persistence));
    }

    public String formatLong(PanelSettings persistence) throws ToolException {

        String s = nameProvider.getClassName(persistence);

        // An unregistered class is an error; there is no fallback to the Java class name.
        if (s == null) {
            throw new ToolException("No name found for class '" + persistence.getClass() + "'!");
        }

		return "@" + s;

	}

    public void checkWrittenOnlyAsReferences(PanelSettings writable) throws MessageException {

        for (Iterator it = identityMap.keys().iterator(); it.hasNext();) {

            PanelSettings child = (PanelSettings) it.next();

			// A negative entry is an object that was referenced but never went through
			// formatShort.
			if (((Long) identityMap.get(child)).longValue() < 0L) {

				try {
                    ReferenceFinder finder = new ReferenceFinder(writable);
                    PanelSettings[] refs = finder.findReferences(child);
                    // Before failing, the objects that refer to the unwritten one, as found from
                    // writable, are printed to stdout. A ToolException during that search is only
                    // printed and does not stop the throw below.
                    System.out.println("references = " + HashCodes.dump(refs));

                } catch (ToolException e) {
                    e.printStackTrace();
                }

                throw new MessageException("Object '" + HashCodes.dump(child) + "' only written as reference.");
            }
        }
    }

    /**
     * Post-increment: returns the current id and then advances it, so ids are 1, 2, 3 and so on.
     */
    private long nextRefNumber() {
        return nextId++;
    }

    /**
     * Example: A referenced as -1 is flipped to 1 and returns 1. Writing A again finds 1 > 0 and
     * throws. An object never seen before gets a fresh positive id.
     */
    private long nextIdFor(PanelSettings writable) throws MessageException {

        Long lo = (Long) identityMap.get(writable);
        long id;

        if (lo != null) {
            long id1 = lo.longValue();

            if (id1 > 0L) {
                throw new MessageException("object '" + HashCodes.dump(writable) + "' written twice!");
            }

            id = -id1;

		} else {
			id = nextRefNumber();
		}

		Long id2 = new Long(id);

		identityMap.put(writable, id2);
		
		return id;

	}

}
