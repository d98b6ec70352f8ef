/*
 * Formatting operation that turns a FileType2 into the command that entry gives for the stored
 * prefix. toText casts its argument, so it throws ClassCastException for any other type.
 */
package norterex;

class PrefixedFormatter extends CompareOperation {

  //######################################################################################################################
  // Fields
  //
  final String prefix;
  final AppCommandPanel source;

  //######################################################################################################################
  // Constructor
  //
  PrefixedFormatter(AppCommandPanel pSource, String pName, String pPrefix) {
    super(pName);
    source = pSource;
    prefix = pPrefix;
  }

  //######################################################################################################################
  // Overridden methods
  //
  protected String formatRecord(FileType2 pEntry) {
    return pEntry.getCommandFor(prefix);
  }

  @Override
  protected String toText(Object pObject) {
    return formatRecord((FileType2)pObject);
  }
}
