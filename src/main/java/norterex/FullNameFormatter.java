/*
 * Compare operation that formats each FileType2 as its action command, under a name given at
 * construction.
 */
package norterex;

class FullNameFormatter extends CompareOperation<FileType2> {

  final AppCommandPanel owner;

  FullNameFormatter(AppCommandPanel owner, String name) {
    super(name);
    this.owner = owner;
  }

  @Override
  protected String format(FileType2 type) {
    return type.getActionCommand();
  }

}
