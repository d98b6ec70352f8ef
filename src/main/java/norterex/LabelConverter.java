package norterex;

/**
 * Adapts setting keys to ValueFormatter; any other object type fails the cast.
 */
final class LabelConverter implements ValueFormatter
{
	public String getLabel(final SettingKey setting)
	{
		return setting.getLabel();
	}

	@Override
	public String format(final Object setting)
	{
		return getLabel((SettingKey)setting);
	}
}
