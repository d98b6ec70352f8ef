package norterex;

/**
 * Returns text unchanged; convert first casts its argument to String.
 */
final class IdentityConverter implements TextConverter {
	public String convertString(String s) {
		return s;
	}

	@Override
	public String convert(Object object) {
		return convertString((String) object);
	}
}
