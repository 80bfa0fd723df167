/*
 * Parses UUIDs from raw bytes: 16-byte values are formatted as hex text and parsed, while 2- and
 * 4-byte short forms fill the first eight hex digits of a fixed base UUID. The no-offset and At
 * variants pass offset 0 and little-endian order to the full readers. Every reader returns null
 * rather than throwing when the array is null, the offset is negative, or too few bytes remain.
 */
package app.bytes;

import java.util.UUID;

public class UuidUtils
{
	public static UUID readUuid(byte[] value)
	{
		return readUuidAt(value, 0);
	}

	public static UUID readUuidAt(byte[] value, int start)
	{
		return readUuid128(value, start, true);
	}

	/**
	 * The last check rejects offsets where start + 15 would overflow int. In little-endian order
	 * the byte at start + 15 becomes the first hex pair and the byte at start the last, so all 16
	 * bytes are reversed; big-endian reads them in array order.
	 */
	public static UUID readUuid128(byte[] value, int start, boolean littleEndian)
	{
		if (value == null || start < 0 || value.length <= 15 + start || Integer.MAX_VALUE - 15 < start) {
			return null;
		} else {
			String format;
			if (littleEndian) {
				format = "%02x%02x%02x%02x-%02x%02x-%02x%02x-%02x%02x-%02x%02x%02x%02x%02x%02x";
			} else {
				format = "%02x%02x%02x%02x-%02x%02x-%02x%02x-%02x%02x-%02x%02x%02x%02x%02x%02x";
			}
			String name;
			if (littleEndian) {
				name = String.format(format,
					0xFF & value[start + 15],
					0xFF & value[start + 14],
					0xFF & value[start + 13],
					0xFF & value[start + 12],
					0xFF & value[start + 11],
					0xFF & value[start + 10],
					0xFF & value[start + 9],
					0xFF & value[start + 8],
					0xFF & value[start + 7],
					0xFF & value[start + 6],
					0xFF & value[start + 5],
					0xFF & value[start + 4],
					0xFF & value[start + 3],
					0xFF & value[start + 2],
					0xFF & value[start + 1],
					0xFF & value[start + 0]);
			} else {
				name = String.format(format,
					0xFF & value[start + 0],
					0xFF & value[start + 1],
					0xFF & value[start + 2],
					0xFF & value[start + 3],
					0xFF & value[start + 4],
					0xFF & value[start + 5],
					0xFF & value[start + 6],
					0xFF & value[start + 7],
					0xFF & value[start + 8],
					0xFF & value[start + 9],
					0xFF & value[start + 10],
					0xFF & value[start + 11],
					0xFF & value[start + 12],
					0xFF & value[start + 13],
					0xFF & value[start + 14],
					0xFF & value[start + 15]);
			}
			return UUID.fromString(name);
		}
	}

	public static UUID readUuid16(byte[] value)
	{
		return readUuid16At(value, 0);
	}

	public static UUID readUuid16At(byte[] value, int start)
	{
		return readUuid16Order(value, start, true);
	}

	/**
	 * Needs two bytes from offset, and the Integer.MAX_VALUE test keeps offset + 1 from
	 * overflowing. The two bytes fill hex digits five to eight, so little-endian bytes 0x0D,0x18
	 * give 0000180d followed by the fixed suffix.
	 */
	public static UUID readUuid16Order(byte[] value, int offset, boolean littleEndian)
	{
		if (value == null || offset < 0 || value.length <= 1 + offset || Integer.MAX_VALUE == offset) {
			return null;
		} else {
			int v0;
			int v1;
			if (littleEndian) {
				v0 = 0xFF & value[offset + 1];
				v1 = 0xFF & value[offset + 0];
			} else {
				v0 = 0xFF & value[offset + 0];
				v1 = 0xFF & value[offset + 1];
			}
			return buildBaseUuid(0, 0, v0, v1);
		}
	}

	public static UUID readUuid32(byte[] value)
	{
		return readUuid32At(value, 0);
	}

	public static UUID readUuid32At(byte[] value, int offset)
	{
		return readUuid32Order(value, offset, true);
	}

	/**
	 * Little-endian bytes 0x01,0x02,0x03,0x04 at the offset give 04030201 followed by the base
	 * suffix; the overflow guard keeps offset + 3 within int.
	 */
	public static UUID readUuid32Order(byte[] value, int offset, boolean littleEndian)
	{
		if (value == null || offset < 0 || value.length <= 3 + offset || Integer.MAX_VALUE - 3 < offset) {
			return null;
		} else {
			int v0;
			int v1;
			int v2;
			int v3;
			if (littleEndian) {
				v0 = 0xFF & value[offset + 3];
				v1 = 0xFF & value[offset + 2];
				v2 = 0xFF & value[offset + 1];
				v3 = 0xFF & value[offset + 0];
			} else {
				v0 = 0xFF & value[offset + 0];
				v1 = 0xFF & value[offset + 1];
				v2 = 0xFF & value[offset + 2];
				v3 = 0xFF & value[offset + 3];
			}
			return buildBaseUuid(v0, v1, v2, v3);
		}
	}

	/**
	 * Callers mask each value to 0..255, so each prints as exactly two lowercase hex digits.
	 */
	private static UUID buildBaseUuid(int v0, int v1, int v2, int v3)
	{
		String trunc = String.format("%02x%02x%02x%02x-0000-1000-8000-00805f9b34fb", v0, v1, v2, v3);
		return UUID.fromString(trunc);
	}
}
