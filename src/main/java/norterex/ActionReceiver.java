package norterex;

/**
 * Receives the actions of a menu, in menu order; a separator starts a new group.
 */
interface ActionReceiver {

	/**
	 * Ends the current group of actions.
	 */
	void flush();

	void add(CommandAction action);
}
