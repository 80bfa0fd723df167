/*
 * Static helpers that read big-endian numbers and fixed-point values from byte arrays at an
 * offset, copy a byte sub-range, and render bytes as hex text; none of them keep state.
 */
package app.bytes;

/**
 * Helpers for reading numbers from byte arrays and hex-encoding them.
 */
public class HexUtils
{
	private static final char[] UPPER_HEX_DIGITS = "0123456789ABCDEF".toCharArray();
	private static final char[] LOWER_HEX_DIGITS = "0123456789abcdef".toCharArray();

	/**
	 * The first byte is the signed integer part and the second an unsigned fraction in 256ths, so
	 * bytes 0x01,0x80 give 1.5 and 0xFF,0x80 give -0.5.
	 */
	public static float readFixedPoint8_8(byte[] data, int offset) {
      return (data[offset]) + (0xFF & data[offset + 1]) / 256F;
	}

	/**
	 * Returns null for a null array, negative bounds, to before from, or a range past the end;
	 * from=2, to=5 copies three bytes, and from equal to to gives an empty array.
	 */
	public static byte[] copyRange(byte[] data, int from, int to) {
		if (data == null || from < 0 || to < 0) {
			return null;
		}
		int outputSize = to - from;
		if (outputSize < 0) {
			return null;
		}
		if (data.length < from + outputSize) {
			return null;
		}
		byte[] dest = new byte[outputSize];
		System.arraycopy(data, from, dest, 0, outputSize);
		return dest;
	}

	public static int readUint16(byte[] data, int offset) {
		return ((0xFF & data[offset + 0]) << 8)
			| ((0xFF & data[offset + 1]) << 0);
	}

	/**
	 * Each byte is widened to long before shifting, so a first byte of 0x80 or more keeps the
	 * result positive.
	 */
	public static long readUint32(byte[] data, int offset) {
		return ((long) (0xFF & data[offset + 0]) << 24)
			| ((long) (0xFF & data[offset + 1]) << 16)
			| ((long) (0xFF & data[offset + 2]) << 8)
			| ((long) (0xFF & data[offset + 3]) << 0);
	}

	/**
	 * Each byte becomes two digits, high nibble first, so 0xAB gives "ab" or "AB", and an empty
	 * array gives an empty string.
	 */
	public static String toHex(byte[] value, boolean upperCase)
	{
		if (value == null) {
			return null;
		}
		final char[] hexDigits = upperCase ? UPPER_HEX_DIGITS : LOWER_HEX_DIGITS;
		char[] resultChars = new char[value.length * 2];
		for (int j = 0; j < value.length; j++) {
			int v = value[j];
			resultChars[j * 2] = hexDigits[(v & 0xF0) >> 4];
			resultChars[j * 2 + 1] = hexDigits[v & 0x0F];
		}
		return new String(resultChars);
	}
}
