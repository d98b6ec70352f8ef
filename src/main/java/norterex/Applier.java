package norterex;

/**
 * A polymorphic resource that can be really applied.
 *
 */
interface Applier {
	/**
	 * Really applies the change.
	 *
	 * @param commit whether to really commit the change
	 * @param supplier the password source
	 * @throws PasswordCancelledException if the password is cancelled
	 */
	void apply(boolean commit, ValueSupplier supplier) throws PasswordCancelledException;
}
