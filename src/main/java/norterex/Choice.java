package norterex;

/**
 * One entry a choice combo offers, shown by its label.
 */
interface Choice {
	String getLabel();
}
