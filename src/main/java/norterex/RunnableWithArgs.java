/*
 * A Runnable that aligns the owner's lines using the items and properties it reads from the holder
 * when run, not when constructed.
 */
package norterex;

final class RunnableWithArgs implements Runnable {
  final AlignmentInput owner;
  final ResultHolder arg;

  RunnableWithArgs(AlignmentInput owner1, ResultHolder resultHolder) {
    owner = owner1;
    arg = resultHolder;
  }

  public void run() {
    DiffAligner.alignLines(owner, arg.getItems(), arg.getProperties());
  }

}
