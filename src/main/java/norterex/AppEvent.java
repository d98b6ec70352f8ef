package norterex;

/**
 * An event of the application that listeners receive through EventHandler.handle; listeners that
 * only need to know that something happened ignore its content.
 */
interface AppEvent {
}
