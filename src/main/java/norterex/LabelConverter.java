package norterex;

/**
 * Adapts setting keys to LabelSource; any other object type fails the cast.
 */
final class LabelConverter implements LabelSource
{
	public String getLabel(final SettingKey setting)
	{
		return setting.getLabel();
	}

	@Override
	public String getLabel(final Object setting)
	{
		return getLabel((SettingKey)setting);
	}
}
