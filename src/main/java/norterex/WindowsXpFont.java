/*
 * Metal theme preset labelled "Windows XP" that passes a fixed width table and two font names to
 * CustomMetalTheme.
 */
package norterex;

public class WindowsXpFont extends CustomMetalTheme {
    private static final int[] CHARACTER_WIDTHS = {
        0, 0, 0, 0x55, 0x73, 0xaa, 0xac, 0xd2, 0xf8,
        0x80, 0x80, 0x80, 0xa5, 0xa3, 0x97, 0xec, 0xe9,
        0xd8,
    };

    public static CustomMetalTheme create(String main, String fallback) {
        // A null main font name becomes Tahoma; the fallback name is passed on unchanged, null
        // included.
        if (main == null) {
            main = "Tahoma";  //NON-NLS
        }
        return new WindowsXpFont(main, fallback);
    }

    private WindowsXpFont(String main, String fallback) {
        super("Windows XP", CHARACTER_WIDTHS, main, fallback);   //NON-NLS
    }
}
