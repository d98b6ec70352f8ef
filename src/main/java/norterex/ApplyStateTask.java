/*
 * Runnable that feeds the owner, in order, the stored result, the stored paths and a matcher built
 * from the stored filter, then sets stateApplied.
 */
package norterex;

import java.util.Set;

class ApplyStateTask implements Runnable {

	final CommandResult target;
	final Set paths;
	final String name;
	final TaskOwner owner;
		  
  ApplyStateTask( TaskOwner handler, CommandResult frame, Set selection, String filter ) {
    this.owner= handler;
    this.target= frame;
    this.paths= selection;
    this.name= filter;
  }

  public void run() {
    ProjectFrame frame2 = owner.getFrame();
    TaskOwner.access$000( owner, target, frame2.getKeyBindings() );
    TaskOwner.access$100( owner, paths, frame2.getKeyBindings() );
    Matcher matcher= owner.createMatcher( name );
    TaskOwner.access$300( owner, matcher, frame2 );
    // Reached only if every earlier call returned normally, so an exception leaves the flag unset.
    owner.stateApplied= true;
  }
  
}
