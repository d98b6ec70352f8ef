package norterex;

/**
 * Owns the buttons that a ButtonBarLayout lays out.
 */
interface ButtonHost {
}
