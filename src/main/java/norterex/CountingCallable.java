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
		// Inactive while the form is shown; the resume reactivates unless an action is still
		// running, also when the form was opened by a background task.
		this.owner.owner.suspend();
		this.owner.owner.setActive(false);
		try {
			return this.owner.computeIndex(this.target);
		} finally {
			this.owner.owner.resume();
		}
	}
}
