package norterex;

/**
 * Makes the form impossible to cancel before computing the result for the target.
 */
class CountingCallable implements Supplier {
	final Form target;
	final DelegatingIndexer owner;

	CountingCallable(DelegatingIndexer owner, Form target) {
		this.owner = owner;
		this.target = target;
	}

	public Object get() {
		this.owner.owner.setActive(false);
		return this.owner.computeIndex(this.target);
	}
}
