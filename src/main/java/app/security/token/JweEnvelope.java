package app.security.token;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Header of a JSON Web Encryption (JWE) token.
 */
public class JweEnvelope {
	
	private final JSONObject header;
	private final byte[] iv;
	
	/**
	 * Initializes a new JWE envelope.
	 * 
	 * @param algorithm the name of the key encryption algorithm
	 * @param encryption the name of the content encryption algorithm
	 * @param iv the initialization vector used in the encryption
	 * @param keyId the optional kid, if a specific key is being used. 
	 */
	public JweEnvelope(String algorithm, String encryption, byte[] iv, String keyId) {
		// The header encodes the iv once below, so later changes to this array do not reach the
		// header.
		this.iv = iv;
		header = new JSONObject();
		try {
			header.put("alg", algorithm);
			header.put("enc", encryption);
			// Encoded as base64url with the '=' padding removed.
			header.put("iv", TokenUtils.encodeUrlSafe(iv));
			// kid is added only when given; null leaves it out of the header.
			if (keyId != null) {
				header.put("kid", keyId);
			}
		} catch (JSONException e) {
			// Rethrown unchecked so callers need not handle JSONException.
			throw new RuntimeException("Failed to create JWE", e);
		}
	}
	
	/**
	 * Converts the header object to a byte array.
	 * 
	 * @return an UTF8 encoded byte array representing the JSON header. 
	 */
	public byte[] toBytes() {
		try {
			// Serialized on each call, so edits made through getHeader() show up in the bytes.
			return header.toString().getBytes("UTF8");
		} catch (UnsupportedEncodingException e) {
			// Never occurs, UTF-8 is well known.
			return header.toString().getBytes();
		}
	}

	/**
	 * Returns the live object; changes made through it alter later toBytes() output.
	 */
	public JSONObject getHeader() { return header; }
}
