package norterex;

/**
 * Windows 2000 theme colors; uses 'Tahoma' if no font name is given.
 */
public class Windows2000Theme extends CustomMetalTheme
{
	/**
	 * RGB triples, three ints for each color, passed to CustomMetalTheme in this order.
	 */
	private static final int[] COLORS = new int[] {
		0, 0, 0, //                Color(  0,   0,   0);
		0x55, 0x73, 0xAA, //        Color( 85, 115, 170);
		0xAC, 0xD2, 0xF8, //        Color(172, 210, 248);
		0x80, 0x80, 0x80, //        Color(128, 128, 128);
		0x94, 0x90, 0x8C, //        Color(148, 144, 140);
		0xD4, 0xD0, 0xC8, //        Color(212, 208, 200);
	};

	public static CustomMetalTheme create(String name, String size)
	{
		// Tahoma is used when no font name is given; the size is passed on unchanged.
		if (name == null) {
			name = "Tahoma";
		}

		return new Windows2000Theme(name, size);
	}

	private Windows2000Theme(String name, String size)
	{
		super("Windows 2000", COLORS, name, size);
	}
}
