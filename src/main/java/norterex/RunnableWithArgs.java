/*
 * When run, aligns the owner through DiffAligner with the result holder's items and properties.
 */
package norterex;

final class RunnableWithArgs implements Runnable {
  final Alignable owner;
  final ResultHolder arg;

  RunnableWithArgs(Alignable owner1, ResultHolder resultHolder) {
    owner = owner1;
    arg = resultHolder;
  }

  public void run() {
    DiffAligner.align(owner, arg.getItems(), arg.getProperties());
  }

}
