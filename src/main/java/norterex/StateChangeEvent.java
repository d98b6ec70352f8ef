package norterex;

/**
 * Tells listeners that the state they watch has changed; they read the new state from its source.
 */
interface StateChangeEvent {
}
