package com.obnefen.android.servicegateway.client;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Builds what the Service Gateway reads from a request, from the app's
 * {@link ServiceGatewayConfiguration}.
 * <p>
 * Every set of values carries the app and session identity (the SG-* headers of identityOf) and an
 * Authorization header of the form {@code SG type="USER", user="...", secret="..."}: the type says
 * which credentials follow, and credential values are Base64 (NO_WRAP) of their UTF-8 bytes. With
 * encryption enabled it also carries {@code key}, the client's AES key, which the gateway uses to
 * read what {@link #encrypt(byte[])} produced. The gateway answers a call that needs the user's
 * device with a WWW-Authenticate challenge in the same parameter form (see parseChallenge).
 */
public class ServiceGatewayClient {

  /**
   * The function the gateway performs when it checks a one-time code.
   */
  public enum A04FunctionType {
    UNKNOWN,
    ENROLLAPPID,
    FORGOTPIN
  }

  private static final Pattern CHALLENGE_PARAMETER = Pattern.compile("(\\w+)=\"([^\"]*)\"");

  private final byte[] encryptionKey = new byte[16];

  public ServiceGatewayClient() {
    new SecureRandom().nextBytes(encryptionKey);
  }

  public static String[] getUserAgentHeader(ServiceGatewayConfiguration configuration) {
    return configuration.getUserAgentHeader();
  }

  /**
   * Values for calls to the secure server, made within the user's session.
   */
  public ServiceGatewayParams getHeaders(ServiceGatewayConfiguration configuration) {
    return new ServiceGatewayParams(createSecondaryAuthentication(configuration).getAuthorization());
  }

  /**
   * Values for calls to the public server, made on behalf of the app.
   */
  public ServiceGatewayParams getTokens(ServiceGatewayConfiguration configuration) {
    return new ServiceGatewayParams(createDefaultAuthentication(configuration).getAuthorization());
  }

  public GatewayAuthentication createDefaultAuthentication(ServiceGatewayConfiguration configuration) {
    return authentication(configuration, "APP", new LinkedHashMap<String, String>());
  }

  public GatewayAuthentication createSecondaryAuthentication(ServiceGatewayConfiguration configuration) {
    return authentication(configuration, "SESSION", new LinkedHashMap<String, String>());
  }

  public GatewayAuthentication createCallAuthentication(CallIdentifier identifier, String syncId,
      ServiceGatewayConfiguration configuration) {
    Map<String, String> credentials = new LinkedHashMap<>();
    credentials.put("user", encode(identifier.getUsername()));
    credentials.put("secret", encode(identifier.getPassword()));
    credentials.put("appId", encode(identifier.getAppId()));
    credentials.put("token", encode(identifier.getToken()));
    credentials.put("syncId", encode(syncId));
    return authentication(configuration, "CALL", credentials);
  }

  public GatewayAuthentication createUserAuthentication(String username, String password,
      ServiceGatewayConfiguration configuration) {
    return authentication(configuration, "USER", userCredentials(username, password));
  }

  public GatewayAuthentication createAlternateAuthentication(String username, String password,
      ServiceGatewayConfiguration configuration) {
    return authentication(configuration, "ALTERNATE", userCredentials(username, password));
  }

  public GatewayAuthentication createTokenAuthentication(String username, String password,
      ServiceGatewayConfiguration configuration, A04FunctionType functionType, String token) {
    Map<String, String> credentials = userCredentials(username, password);
    credentials.put("function", functionType.name());
    credentials.put("token", encode(token));
    return authentication(configuration, "TOKEN", credentials);
  }

  /**
   * Reads a challenge such as {@code SG deviceId="1", deviceType="CARD", secSystem="2",
   * challenge="...", appId="..."}. Parameters it lacks come back null.
   */
  public IOVData parseChallenge(ServiceGatewayConfiguration configuration, String wwwAuthenticate) {
    if (wwwAuthenticate == null || !wwwAuthenticate.startsWith("SG ")) {
      throw new IllegalArgumentException("No Service Gateway challenge: " + wwwAuthenticate);
    }
    Map<String, String> parameters = new LinkedHashMap<>();
    Matcher matcher = CHALLENGE_PARAMETER.matcher(wwwAuthenticate);
    while (matcher.find()) {
      parameters.put(matcher.group(1), matcher.group(2));
    }
    return new IOVData(parameters.get("deviceId"), parameters.get("deviceType"), parameters.get("secSystem"),
        parameters.get("challenge"), parameters.get("appId"));
  }

  /**
   * AES-128-CBC with this client's key and a fresh IV; the result is Base64 (NO_WRAP) of the IV
   * followed by the cipher text.
   */
  public String encrypt(byte[] data) {
    try {
      byte[] iv = new byte[16];
      new SecureRandom().nextBytes(iv);
      Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
      cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(encryptionKey, "AES"), new IvParameterSpec(iv));
      byte[] encrypted = cipher.doFinal(data);
      byte[] result = Arrays.copyOf(iv, iv.length + encrypted.length);
      System.arraycopy(encrypted, 0, result, iv.length, encrypted.length);
      return Base64.encodeToString(result, Base64.NO_WRAP);
    } catch (GeneralSecurityException e) {
      throw new IllegalStateException(e);
    }
  }

  private Map<String, String> userCredentials(String username, String password) {
    Map<String, String> credentials = new LinkedHashMap<>();
    credentials.put("user", encode(username));
    credentials.put("secret", encode(password));
    return credentials;
  }

  private GatewayAuthentication authentication(ServiceGatewayConfiguration configuration, String type,
      Map<String, String> credentials) {
    StringBuilder authorization = new StringBuilder("SG type=\"").append(type).append('"');
    for (Map.Entry<String, String> credential : credentials.entrySet()) {
      if (credential.getValue() != null) {
        authorization.append(", ").append(credential.getKey()).append("=\"").append(credential.getValue()).append('"');
      }
    }
    if (configuration.isEncryptionEnabled()) {
      authorization.append(", key=\"").append(Base64.encodeToString(encryptionKey, Base64.NO_WRAP)).append('"');
    }
    Map<String, String> headers = identityOf(configuration);
    headers.put("Authorization", authorization.toString());
    return new GatewayAuthentication(headers);
  }

  /**
   * A value the configuration does not have (null) is left out.
   */
  private static Map<String, String> identityOf(ServiceGatewayConfiguration configuration) {
    Map<String, String> headers = new LinkedHashMap<>();
    putIfPresent(headers, "SG-Application-Id", configuration.getApplicationId());
    putIfPresent(headers, "SG-Application", configuration.getAppName() + "/" + configuration.getAppVersion());
    putIfPresent(headers, "SG-Brand", configuration.getBrand());
    putIfPresent(headers, "SG-Channel", configuration.getChannelName());
    putIfPresent(headers, "SG-Country", configuration.getCountryCode());
    putIfPresent(headers, "SG-Language", configuration.getLanguageCode());
    putIfPresent(headers, "SG-Device-Id", configuration.getDeviceId());
    putIfPresent(headers, "SG-Session-Id", configuration.getSessionId());
    putIfPresent(headers, "SG-Key-Id", configuration.getKeyIdentifier());
    putIfPresent(headers, "SG-Test-Mode", String.valueOf(configuration.isTestMode()));
    return headers;
  }

  private static void putIfPresent(Map<String, String> headers, String name, String value) {
    if (value != null) {
      headers.put(name, value);
    }
  }

  private static String encode(String value) {
    return value == null ? null : Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
  }
}
