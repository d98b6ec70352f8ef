/*
 * Matcher2 whose matches always returns true, whatever index and work-tree entries it is given.
 */
package norterex;

class AcceptAllFilter implements Matcher2 {
   final State owner;

   AcceptAllFilter(State state) {
      this.owner = state;
   }

   public boolean matches(TreeEntry2 index, TypeHolder workTree) {
      return true;
   }
}
