/*
 * Stops the owner form from being cancelled, then returns the owner's result for the target form.
 */
package norterex;

class CountingCallable implements Supplier {
	final Form target;
	final OwnerPanel owner;

	CountingCallable(OwnerPanel owner, Form target) {
		this.owner = owner;
		this.target = target;
	}

	public Integer call() {
		this.owner.form.setCancelable(false);
		return this.owner.createResult(this.target);
	}
}
