package norterex;

/**
 * Something that brings itself up to date when told, e.g. after an event it listens to.
 */
interface UpdateTarget {
	void update();
}
