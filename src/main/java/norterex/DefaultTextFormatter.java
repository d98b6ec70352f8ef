/*
 * Compare operation that formats each FileType2 as its file pattern, under a name given at
 * construction.
 */
package norterex;

class DefaultTextFormatter extends CompareOperation<FileType2> {

  final AppCommandPanel owner;

  DefaultTextFormatter(AppCommandPanel owner, String name) {
    super(name);
    this.owner = owner;
  }

  @Override
  protected String format(FileType2 type) {
    return type.getFilePattern();
  }

}
