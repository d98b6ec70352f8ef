/*
 * Converts bytes to text and back. encode writes the byte count, a ';' separator and then four
 * printable characters for each group of three bytes. decode reads the count to size its output
 * and drop padding. A final group shorter than three bytes is padded with zero bits.
 */
package norterex;

/**
 * Encodes bytes as "&lt;length&gt;;" followed by groups of four characters,
 * each carrying six bits offset by 32.
 */
public class UuCodec
{
  public static String encode(byte[] data)
  {
    StringBuffer buffer = new StringBuffer();
    // The length prefix lets decode drop the padding bytes of the final group.
    buffer.append(data.length);
    buffer.append(";");
    // Each step consumes three input bytes; for example, 4 bytes take two groups, the second
    // padded with two zero bytes.
    for (int offset = 0; offset < data.length; offset += 3)
      encodeGroup(buffer, data, offset);
    return buffer.toString();
  }

  public static byte[] decode(String text)
  {
    // Null or empty text decodes to an empty array.
    if ((text == null) || (text.length() == 0))
      return new byte[0];
    int separator = text.indexOf(59);
    int length;
    try
    {
      // A non-numeric prefix is logged and decodes to an empty array.
      length = Integer.parseInt(text.substring(0, separator));
    }
    catch (NumberFormatException e)
    {
      Checks.logError("UUDECODE: " + e.getMessage());
      return new byte[0];
    }
    byte[] decoded = new byte[length];
    byte[] encoded = text.substring(separator + 1).getBytes();
    // Checks that the body forms whole 4-character groups.
    Checks.checkWithMessage(encoded.length % 4 == 0, "Bad UUEncoding.");
    int encodedOffset = 0;
    for (int decodedOffset = 0; encodedOffset < encoded.length; decodedOffset += 3)
    {
      decodeGroup(encoded, decoded, encodedOffset, decodedOffset);
      encodedOffset += 4;
    }
    return decoded;
  }

  private static void encodeGroup(StringBuffer buffer, byte[] data, int offset)
  {
    int first = 0;
    int second = 0;
    int third = 0;
    // Positions past the end read as 0. Bytes keep their sign here, and the shifts and masks below
    // strip it.
    if (offset < data.length)
      first = data[offset];
    if (offset < data.length - 1)
      second = data[(offset + 1)];
    if (offset < data.length - 2)
      third = data[(offset + 2)];
    // Worked example with "Man" = 77, 97, 110: the four values are 19, 22, 5 and 46, each plus 32,
    // so encode returns "3;36%N".
    int char1 = first >>> 2 & 0x3F;
    int char2 = (first << 4 & 0x30 | second >>> 4 & 0xF) + 32;
    int char3 = (second << 2 & 0x3C | third >>> 6 & 0x3) + 32;
    int char4 = (third & 0x3F) + 32;
    buffer.append((char)(char1 + 32));
    buffer.append((char)char2);
    buffer.append((char)char3);
    buffer.append((char)char4);
  }

  private static void decodeGroup(byte[] encoded, byte[] decoded, int encodedOffset, int decodedOffset)
  {
    // Subtracting 32 and masking to six bits undoes the offset; for example, '3' (51) gives 19.
    byte sextet1 = (byte)(encoded[encodedOffset] - 32 & 0x3F);
    byte sextet2 = (byte)(encoded[(encodedOffset + 1)] - 32 & 0x3F);
    byte sextet3 = (byte)(encoded[(encodedOffset + 2)] - 32 & 0x3F);
    byte sextet4 = (byte)(encoded[(encodedOffset + 3)] - 32 & 0x3F);
    // Reassembles the sextets 19, 22, 5 and 46 into the bytes 77, 97 and 110.
    int first = sextet1 << 2 & 0xFC | sextet2 >>> 4 & 0x3;
    int second = sextet2 << 4 & 0xF0 | sextet3 >>> 2 & 0xF;
    int third = sextet3 << 6 & 0xC0 | sextet4 & 0x3F;
    // Writes beyond the declared length are skipped, which removes padding. For example, byte 65
    // encodes as "1;00" followed by two spaces, and decoding keeps only the first of the three
    // rebuilt bytes.
    if (decodedOffset < decoded.length)
      decoded[decodedOffset] = (byte)(first & 0xFF);
    if (decodedOffset < decoded.length - 1)
      decoded[(decodedOffset + 1)] = (byte)(second & 0xFF);
    if (decodedOffset < decoded.length - 2)
      decoded[(decodedOffset + 2)] = (byte)(third & 0xFF);
  }
}
