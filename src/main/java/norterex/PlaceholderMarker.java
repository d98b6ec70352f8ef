package norterex;

/**
 * Declares no fields or methods, so its instances carry only their identity.
 */
class PlaceholderMarker {

}
