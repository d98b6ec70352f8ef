/*
 * Compare operation that renders a FileType2 value as its action command; toText casts, so a value
 * of another type throws ClassCastException.
 */
package norterex;

class FullNameFormatter extends CompareOperation {

  final AppCommandPanel owner;

  FullNameFormatter(AppCommandPanel owner, String name) {
    super(name);
    this.owner = owner;
  }

  protected String format(FileType2 type) {
    return type.getActionCommand();
  }

  @Override
  protected String toText(Object value) {
    return format((FileType2) value);
  }

}
