/*
 * Reads a signed key file of name=value lines and checks its signature. The stream is decoded as
 * ISO-8859-1. Every line except the signature line is fed into a message digest in file order, and
 * those lines also fill a PropertyReader. The signature value is raised to the stored exponent
 * modulo the stored modulus, and the leading bytes of the result must equal bytes derived from the
 * digest. Only then are the properties returned, with the parsed signature set as their parent.
 */
package norterex;

import java.awt.event.KeyEvent;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class LicenseKeyReader {
	private final CompactId modulus;
	private final CompactId exponent;

	/**
	 * Builds the signature line's key name from a fixed character slice of a JDK class name.
	 */
	public static String getKeyName() {
		return KeyEvent.class.getName().substring(15, 18);
	}

	/**
	 * Copies up to length digest bytes and zero-pads the rest. It then clears the top bit and sets
	 * bit 0x40 of the first byte, so the bytes read as a positive big-endian number of full
	 * length. Example: a first byte 0xC3 becomes 0x43, and 0x05 becomes 0x45. Calling digest()
	 * also resets algo.
	 */
	public static byte[] deriveBytes(MessageDigest algo, int length) {
		byte[] hash = new byte[length];
		byte[] digestedHash = algo.digest();
		int numBytes = Math.min(hash.length, digestedHash.length);

		for (int i = 0; i < numBytes; i++) {
			hash[i] = digestedHash[i];
		}

		hash[0] &= 0x7F;
		hash[0] |= 0x40;
		return hash;
	}

	/**
	 * Only the first 16 bytes are compared. A shorter result fails, and extra trailing bytes are
	 * ignored.
	 */
	public static void verify(CompactId obj, MessageDigest algo) throws AppException2 {
		byte[] message = obj.toBytes();
		byte[] expected = deriveBytes(algo, 16);

		if (message.length < expected.length) {
			throw new AppException2();
		}

		for (int i = 0; i < expected.length; i++) {
			if (message[i] != expected[i]) {
				throw new AppException2();
			}
		}
	}

	public static MessageDigest newDigest() throws AppException2 {
        try {
	        return MessageDigest.getInstance("byte".substring(0, 3).replace('b', 'S').replace('y', 'H').replace('t', 'A'));
        } catch (NoSuchAlgorithmException ex) {
        	throw new AppException2(ex);
        }
	}

	public static BufferedReader openReader(InputStream stream) {
		try {
			// ISO-8859-1 is a charset every Java platform must support, so the catch below is not
			// expected to run.
			FilteringLineReader reader = new FilteringLineReader(new InputStreamReader(stream, "ISO-8859-1"));

			// Configures prefix skipping, blank-line skipping and trimming before the first line
			// is read, so the digest sees the processed lines.
			reader.setSkipPrefix("#");
			reader.setSkipBlankLines(true);
			reader.setTrimLines(true);
			return reader;
        } catch (UnsupportedEncodingException ex) {
        	throw new IllegalLineException(ex);
        }
	}

	/**
	 * Parses both key parts with CompactId.parse, which may throw AppException2.
	 */
	public LicenseKeyReader(String m, String expo) throws AppException2 {
		this(CompactId.parse(m), CompactId.parse(expo));
	}

	public LicenseKeyReader(CompactId mod, CompactId expo) {
		modulus = mod;
		exponent = expo;
	}

	public PropertyReader read(InputStream in) throws AppException2 {
        MessageDigest algo = newDigest();
        PropertyReader map = new PropertyReader();
        String key = getKeyName();
        BufferedReader reader = openReader(in);
        CompactId message = null;

        try {
        	String line = reader.readLine();

            while (line != null) {
        	// Splits at the first '=', so values may contain '='. Example: "a=b=c" gives key "a"
        	// and value "b=c". Lines without '=' are still digested but not stored.
        	int ix = line.indexOf('=');

        	if (ix < 0) {
        		digestLine(line, algo);
        	} else {
			    String k = line.substring(0, ix);
			    String val = line.substring(ix + 1);

			    if (k.equals(key)) {
				    // A second signature line is rejected rather than replacing the first.
				    if (message != null) {
					    throw new AppException2();
				    }

				    message = CompactId.parse(val);
			    } else {
			    // The line is digested before it is stored. The signature line itself is neither
			    // digested nor stored in the map.
			    digestLine(line, algo);
			            map.setValue(k, val);
			    }
		    }
        	line = reader.readLine();
            }
        } catch (IOException ex) {
			throw new AppException2(ex);
		}

        if (message == null) {
		throw new AppException2();
	}

	// Verification runs only after the whole stream is read, so the digest covers every signed
	// line.
	CompactId result = CompactId.of(message.getValue().modPow(exponent.getValue(), modulus.getValue()));
	verify(result, algo);
        map.setParent(message);
        return map;
    }

	private static void digestLine(String line, MessageDigest algo) throws AppException2 {
        byte[] bytes;

        try {
	        // Lines are hashed as Cp1252 bytes, although the stream was read as ISO-8859-1.
	        bytes = line.getBytes("Cp1252");
        } catch (UnsupportedEncodingException ex) {
        	throw new AppException2(ex);
        }

	    algo.update(bytes);
    }
}
