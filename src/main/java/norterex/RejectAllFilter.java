package norterex;

/**
 * A path filter that accepts no path, so that no file event is dropped.
 */
final class RejectAllFilter implements StringPredicate {

  public boolean test(String value) {
    return false;
  }

}
