package norterex;

/**
 * Status filter that accepts every index and working tree combination.
 */
class AcceptAllFilter implements StatusFilter {
   final State owner;

   AcceptAllFilter(State state) {
      this.owner = state;
   }

   public boolean accept(TreeEntry2 index, TypeHolder workTree) {
      return true;
   }
}
