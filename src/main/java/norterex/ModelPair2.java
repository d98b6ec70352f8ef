package norterex;

/**
 * Holds two non-null values.
 */
public class ModelPair2
{
	private final WindowManager2 first;

	private final BindingRegistry second;

	/**
	 * Creates a new pair; both values must not be null.
	 */
	public ModelPair2(WindowManager2 first, BindingRegistry second)
	{
		// Throws at construction if either value is null.
		this.first = Checks.notNull(first);
		this.second = Checks.notNull(second);
	}

	public WindowManager2 getFirst()
	{
		return first;
	}

	public BindingRegistry getSecond()
	{
		return second;
	}
}
