/*
 * Compare operation that formats each FileType2 as its action name, under a name given at
 * construction.
 */
package norterex;

class ShortNameFormatter extends CompareOperation<FileType2> {

  final AppCommandPanel owner;

  ShortNameFormatter(AppCommandPanel owner, String name) {
    super(name);
    this.owner = owner;
  }

  @Override
  protected String format(FileType2 type) {
    return type.getActionName();
  }

}
