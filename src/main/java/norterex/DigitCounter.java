/*
 * Counts the characters a long takes in decimal, including a minus sign: -405 gives 4, 0 gives 1.
 */
package norterex;

public class DigitCounter {

    public static int countDigits(long value) {
        if (value == 0)
            return 1;

        int count = value > 0 ? 0 : 1;    // reserve space for minus sign
        value = Math.abs(value);

        while (value > 0) {
            count++;
            value /= 10;
        }

        return count;
    }

}
