/*
 * Matches its key as a literal at the given index by delegating to the owning SimplePattern, and
 * prints as the bare key.
 */
package norterex;

class ScopedMatcher extends IntegerSetting {

  final SimplePattern owner;

  public ScopedMatcher(SimplePattern owner, String key) {
    super(key);
    this.owner = owner;
  }

  @Override
  public int resolve(String text, int index) {
    return owner.matchLiteral(key, text, index);
  }

  @Override
  public String toString() {
    return key;
  }

}
