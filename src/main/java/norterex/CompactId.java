package norterex;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * CompactId is a compact text representation of an identifier defined by a {@link BigInteger}.
 * The value is written with 64 digit characters, the most significant digit first. The text
 * representation separates every five digits by a '-' character, which is ignored when parsing.
 */
public class CompactId {

    private static final List encodingDigits = buildDigits64();

    private static final List base32Digits = buildDigits32();

    private final BigInteger value;

    /**
     * Parses the compact identifier. An {@link AppException2} is thrown if it contains an
     * invalid character.
     */

    public static CompactId parse(String id) throws AppException2 {
        return new CompactId(decode(id, encodingDigits));
    }

    /**
     * Creates an instance of {@link CompactId} initialized with the given value.
     */

    public static CompactId of(BigInteger value) {
        return new CompactId(value);
    }

    private CompactId(BigInteger value) {
        this.value = value;
    }

    /**
     * Checks whether this <CompactId> is equal to the one supplied.
     */

    @Override
    public boolean equals(Object o) {
        // Equality and hash code both come from the numeric value. Ids differing only in dashes
        // are equal, for example "12-34567" and "1234567".
        return value.equals(((CompactId) o).value);
    }

    /**
     * Returns a hash code for this <CompactId>.
     */

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    /**
     * Returns the text representation of this CompactId.
     */

    @Override
    public String toString() {
        // Groups of five digits counted from the right, with no minimum length. Example: 64 gives
        // "10" and 0 gives "0".
        return encode(value, encodingDigits, 5, 0);
    }

    /**
     * Returns the integer representation of this CompactId.
     */

    public BigInteger getValue() {
        return value;
    }

    /**
     * Returns the identifier as byte array.
     */
    public byte[] toBytes() {
        // BigInteger.toByteArray uses two's complement, so the result may begin with an extra zero
        // sign byte.
        return value.toByteArray();
    }

    private static String encode(BigInteger value, List digits, int digitBlocks, int minDigits) {
        // '-' is reserved as the group separator and must not be a digit.
        Checks.check(!digits.contains(new Character('-')));
        int i = 0;
        BigInteger base = new BigInteger(String.valueOf(digits.size()));
        StringBuffer buffer = new StringBuffer();
        int digitCount = 0;
        do {
            BigInteger mod = value.mod(base);
            value = value.divide(base);
            char digit = (Character) digits.get(mod.intValue());
            // The dash goes before every sixth digit counted from the least significant end. So
            // seven digits read "12-34567".
            if (i == digitBlocks) {
                buffer.insert(0, '-');
                i = 0;
            }
            i++;
            digitCount++;
            buffer.insert(0, digit);
        } while (!(value.equals(BigInteger.ZERO) && digitCount >= minDigits));
        return buffer.toString();
    }

    private static BigInteger decode(String id, List digits) throws AppException2 {
        Checks.check(!digits.contains(new Character('-')));
        BigInteger base = new BigInteger(String.valueOf(digits.size()));
        BigInteger result = BigInteger.ZERO;
        // Dashes are skipped anywhere, so an empty string decodes to zero.
        for (int i = 0; i < id.length(); i++) {
            char value = id.charAt(i);
            if (value != '-') {
                int digit = digits.indexOf(new Character(value));
                if (digit == -1) {
                    throw new AppException2();
                }
                // Horner's scheme: "1A" gives 1 * 64 + 10 = 74.
                result = result.multiply(base).add(BigInteger.valueOf(digit));
            }
        }
        return result;
    }

    /**
     * The list index is the digit value: 0-9, then A-Z, a-z, '<' and '>'.
     */
    private static List buildDigits64() {
        List digits = new ArrayList();
        for (int i = 0; i < 64; i++) {
            char[] charDigits = new char[1];
            if (i < 10) {
                charDigits[0] = (char) ('0' + i);
            } else if (i < 36) {
                charDigits[0] = (char) ('A' + i - 10);
            } else if (i < 62) {
                charDigits[0] = (char) ('a' + i - 36);
            } else if (i < 63) {
                charDigits[0] = '<';
            } else {
                charDigits[0] = '>';
            }
            digits.add(new Character(charDigits[0]));
        }
        return Collections.unmodifiableList(digits);
    }

    private static List buildDigits32() {
        List digits = new ArrayList();
        for (int i = 0; i < 32; i++) {
            char[] charDigits = new char[1];
            if (i < 10) {
                charDigits[0] = (char) ('0' + i);
            } else if (i < 24) {
                charDigits[0] = (char) ('A' + i - 10);
            } else {
                charDigits[0] = (char) ('P' + i - 24);
            }
            digits.add(new Character(charDigits[0]));
        }
        return Collections.unmodifiableList(digits);
    }
}
