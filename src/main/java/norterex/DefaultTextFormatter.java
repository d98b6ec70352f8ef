/*
 * Compare operation that renders a FileType2 value as its file pattern; toText casts, so a value
 * of another type throws ClassCastException.
 */
package norterex;

class DefaultTextFormatter extends CompareOperation {

  final AppCommandPanel owner;

  DefaultTextFormatter(AppCommandPanel owner, String name) {
    super(name);
    this.owner = owner;
  }

  protected String format(FileType2 type) {
    return type.getFilePattern();
  }

  @Override
  protected String toText(Object value) {
    return format((FileType2) value);
  }

}
