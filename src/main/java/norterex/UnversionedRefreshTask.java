/*
 * Refresh task for the view option that shows unversioned files: it applies when the option is on,
 * and applyTo writes the given flag into it.
 */
package norterex;

public final class UnversionedRefreshTask extends AbstractRefreshTask
{
	public UnversionedRefreshTask(ActionContext3 context,TreeController tree)
	{
		super(context,tree);
		// Registers with the context through addAndFire as the last step of construction.
		context.addAndFire(this);
	}

	@Override
	protected boolean isApplicable(ViewOptions options)
	{
		return options.getViewUnversionedFiles();
	}

	@Override
	protected void applyTo(ViewOptions options, SelectableField factory, boolean enabled)
	{
		options.setViewUnversionedFiles(enabled);
	}
}
