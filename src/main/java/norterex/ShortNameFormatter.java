/*
 * Compare operation that renders a FileType2 value as its action name; toText casts, so a value of
 * another type throws ClassCastException.
 */
package norterex;

class ShortNameFormatter extends CompareOperation {

  final AppCommandPanel owner;

  ShortNameFormatter(AppCommandPanel owner, String name) {
    super(name);
    this.owner = owner;
  }

  protected String format(FileType2 type) {
    return type.getActionName();
  }

  @Override
  protected String toText(Object value) {
    return format((FileType2) value);
  }

}
