/*
 * Runnable that passes the command's repositoryUrl to its owner's setFileFromFilter.
 */
package norterex;

class DeferredApply implements Runnable {
	final PingRepositoryCommand target;
	DeferredApply(PingRepositoryCommand outer) {
		this.target=outer;
	}
	public void run() {
		this.target.owner.setFileFromFilter(this.target.repositoryUrl);
	}
}
