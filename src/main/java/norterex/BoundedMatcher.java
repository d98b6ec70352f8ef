package norterex;

class BoundedMatcher extends ScopedMatcher {

  final SimplePattern owner2;

  BoundedMatcher(SimplePattern owner, String key) {
    super(owner, key);
    this.owner2 = owner;
  }

  /**
   * The index is moved one place forward before delegating, so this matches one character more
   * than its parent. A text of length 3 with index 3 returns -1.
   */
  @Override
  public int resolve(String text, int index) {
    // Skips one character; fails if the text is too short.
    if (text.length() < ++index)
      return -1;
    return super.resolve(text, index);
  }

  @Override
  public String toString() {
    return '?' + key;
  }

}
