package app.security.token;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.security.Key;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Formatter;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import org.apache.commons.codec.binary.Base64;
import org.json.JSONException;
import org.json.JSONObject;

import app.security.crypto.ContentDecryptor;

/**
 * Utility class for encoding/decoding tokens and dates.
 */
@SuppressLint("SimpleDateFormat")
public class TokenUtils {
	
	/**
	 * Parses a base64-encoded string representing a JSON object.
	 * 
	 * @param s a base64 and url safe string.
	 * @return {@link JSONObject} representing the string.
	 * @throws JSONException if the string cannot be parsed as valid JSON.
	 */
	public static JSONObject parseJson(String s) throws JSONException {
		byte[] bytes = TokenUtils.decodeUrlSafe(s);
		String stringValue;
		try {
			// Falls back to the platform default charset only if UTF8 were unsupported.
			stringValue = new String(bytes, "UTF8");
		} catch (UnsupportedEncodingException e) {
			stringValue = new String(bytes);
		}
		return new JSONObject(stringValue);
	}
	
	/**
	 * Decodes a url safe and base64 encoded string to its original byte array.
	 * 
	 * @param value the URL safe string.
	 * @return a byte array representation of the string.
	 */
	public static byte[] decodeUrlSafe(String value) {
		// The url-safe characters are mapped back before decoding; the flag value 3 is the same
		// one encodeBytes passes.
		return android.util.Base64.decode(fromUrlSafe(value).getBytes(), 3);
	}
	
	/**
	 * Removes the URL safe encoding for a string.
	 * 
	 * @param source the URL encoded string.
	 * @return the original, non-URL encoded string.
	 */
	public static String fromUrlSafe(String source) {
		// Reverses toUrlSafe: '_' back to '/', '-' back to '+'. Stripped '=' padding is not put
		// back.
		source = source.replaceAll("_", "/");
		source = source.replaceAll("-", "\\+");
		return source;
	}
	
	/**
	 * Decrypts a content encryption key (CEK) using the given key and then decrypts the content.
	 * 
	 * @param key the private key.
	 * @param encryptedCek the encrypted CEK as a base64-encoded string.
	 * @param encryptedContent the CEK encrypted content as a base64-encoded string.
	 * @return the decrypted content as a JSON object.
	 * @throws JSONException if the decrypted content is not valid JSON.
	 */
	public static JSONObject decryptToJson(Key key, String encryptedCek, String encryptedContent) throws JSONException
	{
		// Throws JSONException when the decrypted text is not a JSON object.
		return new JSONObject(decryptToString(key, encryptedCek, encryptedContent));
	}
	
	/**
	 * Decrypts a CEK using the given key and then decrypts the content.
	 * 
	 * @param key the private key.
	 * @param encryptedCek the encrypted CEK as a base64-encoded string.
	 * @param encryptedContent the CEK encrypted content as a base64-encoded string.
	 * @return the decrypted content as a string.
	 */
	public static String decryptToString(Key key, String encryptedCek, String encryptedContent) {
		// ContentDecryptor.decrypt takes the content before the CEK, the reverse of this method's
		// parameter order.
		byte[] decryptedCek = ContentDecryptor.decrypt(key, decodeUrlSafe(encryptedContent), decodeUrlSafe(encryptedCek));
		return new String(decryptedCek);
	}
	
	/**
	 * Encodes the byte array to a url safe string.
	 * 
	 * @param value byte array to encode
	 * @return url safe string
	 */
	public static String encodeBytes(byte[] value) {
		// Uses flags 3, the same value decodeUrlSafe passes when decoding.
		return encodeBytesWithFlags(value, 3);
	}
	
	/**
	 * Encodes the byte array into a string, making the bytes safe for use in a URL.
	 * 
	 * @param din the bytes to encode.
	 * @param flags the encoding flags.
	 * @return the URL safe encoded string.
	 */
	public static String encodeBytesWithFlags(byte[] din, int flags) {
		byte[] rawBytes = android.util.Base64.encode(din, flags);
		String base64encoded;  
		try {
			base64encoded = new String(rawBytes, "UTF8");
		} catch (UnsupportedEncodingException e) {
			// Never occurs, UTF-8 is well known.
			base64encoded = new String(rawBytes);
		}
		// Only '/' and '+' are replaced; any other character in the encoded text is kept.
		return TokenUtils.toUrlSafe(base64encoded);
	}
	
	/**
	 * Encodes a string to an url safe string. 
	 * 
	 * @param source string to encode
	 * @return the url safe string
	 */
	public static String toUrlSafe(String source) {
		// replaceAll takes a regex, so '+' must be escaped while '/' needs no escaping.
		source = source.replaceAll("/", "_");
		source = source.replaceAll("\\+", "-");
		return source;
	}
	
	/**
	 * Encodes a byte array to a url safe string using no padding char.
	 * 
	 * @param value byte array to encode
	 * @return url safe string
	 */
	public static String encodeUrlSafe(byte[] value) {
		// Standard single-line base64, then mapped to url-safe and stripped of '='. For example,
		// the single byte 0xFB gives "+w==", then "-w==", then "-w".
		byte[] rawBytes = Base64.encodeBase64(value);
		String base64encoded;  
		try {
			base64encoded = new String(rawBytes, "UTF8");
		} catch (UnsupportedEncodingException e) {
			// Never occurs, UTF-8 is well known.
			base64encoded = new String(rawBytes);
		}
		base64encoded = TokenUtils.toUrlSafe(base64encoded);
		return base64encoded.replaceAll("=", "");
		
	}
	
	/**
	 * Fetches a string property from a JSON object.
	 * 
	 * @param json the {@link JSONObject} to read from
	 * @param name the name of the property to read, e.g. "name"
	 * @return the string value of the attribute
	 * @throws JSONException if the property is not defined or not a valid string
	 */
	public static String getJsonString(JSONObject json, String name) throws JSONException {
		return json.getString(name);
		
	}
	
	/**
	 * Fetches a string property from a JSON object and splits into an array.
	 * 
	 * @param json the {@link JSONObject} to read from
	 * @param name the name of the property to read, e.g. "name"
	 * @param delimiter the splitting pattern, e.g. ";"
	 * @return the split values of the attribute
	 * @throws JSONException if the property is not defined or not a valid string
	 */
	public static String[] getJsonStringArray(JSONObject json, String name, String delimiter) throws JSONException {
		// TextUtils.split treats delimiter as a regex. For example, "a;b" with ";" gives ["a",
		// "b"], and an empty string gives an empty array.
		return TextUtils.split(getJsonString(json, name), delimiter);
 	}
	
	/**
	 * Converts a byte array to a hex representation of the bytes.
	 * 
	 * @param data bytes to convert.
	 * @return hex string a byte array.
	 */
	public static String toHex(byte[] data) {
		// Each byte becomes two lowercase digits, e.g. {0x0A, (byte) 0xFF} gives "0aff"; %02x
		// prints a negative byte as its unsigned value.
		Formatter formatter = new Formatter();
		for (byte b : data) {
			formatter.format("%02x", b);
		}
		String value = formatter.toString();
		formatter.close();
		return value;
	}
	
	/**
	 * SimpleDateFormat is not thread-safe; this field is used only inside the synchronized
	 * currentUtcTimestamp.
	 */
	private static DateFormat utcDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
	static {
		// Formats in UTC so the literal 'Z' suffix is accurate.
		utcDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
	}
	
	/**
	 * Returns the current date and time in UTC time zone using date format:
	 * <code>yyyy-MM-dd'T'HH:mm:ss'Z'</code>
	 */
	public static synchronized String currentUtcTimestamp() {
		Calendar now = GregorianCalendar.getInstance();
		return utcDateFormat.format(now.getTime());
	}
}
