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

  /**
   * Applies the target, then the paths, then the workspace found for the name. stateApplied is set
   * only if all three calls return normally.
   */
  public void run() {
    ProjectFrame frame2 = owner.getFrame();
    owner.applyLicenseResult( target, frame2.getKeyBindings() );
    owner.reportFailedSettings( paths, frame2.getKeyBindings() );
    Workspace2 matcher= owner.createMatcher( name );
    owner.openProject( matcher, frame2 );
    owner.stateApplied= true;
  }
  
}
