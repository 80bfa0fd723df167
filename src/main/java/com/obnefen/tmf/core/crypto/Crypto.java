package com.obnefen.tmf.core.crypto;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES encryption of strings for storage. Results are Base64 text without line breaks, carrying
 * whatever salt and IV the decryption needs in front of the cipher text.
 * <ul>
 * <li>encrypt/decrypt: the key is the first 16 bytes of SHA-256 over the password.</li>
 * <li>encryptWithKeySpec/decryptWithKeySpec: the key comes from PBKDF2 over the password with a
 * random salt.</li>
 * <li>encryptToKeyStore/decryptFromKeyStore: an AES-GCM key kept in the Android key store under
 * the alias.</li>
 * </ul>
 */
public class Crypto {

  public enum Algorithm {
    AES("AES"),
    AES_CBC_PKCS5_PADDING("AES/CBC/PKCS5Padding");

    private final String transformation;

    Algorithm(String transformation) {
      this.transformation = transformation;
    }

    boolean usesIv() {
      return this == AES_CBC_PKCS5_PADDING;
    }
  }

  private static final String KEY_STORE = "AndroidKeyStore";
  private static final int SALT_LENGTH = 16;
  private static final int IV_LENGTH = 16;
  private static final int GCM_IV_LENGTH = 12;
  private static final int PBKDF2_ITERATIONS = 1000;

  public static String encrypt(Algorithm algorithm, String password, String value) throws CryptoException {
    try {
      return Base64.encodeToString(encryptBytes(algorithm, passwordKey(password), value), Base64.NO_WRAP);
    } catch (Exception e) {
      throw new CryptoException(e);
    }
  }

  public static String decrypt(Algorithm algorithm, String password, String data) throws CryptoException {
    try {
      return decryptBytes(algorithm, passwordKey(password), Base64.decode(data, Base64.NO_WRAP));
    } catch (Exception e) {
      throw new CryptoException(e);
    }
  }

  public static String encryptWithKeySpec(Algorithm algorithm, String password, String value) throws CryptoException {
    try {
      byte[] salt = randomBytes(SALT_LENGTH);
      byte[] encrypted = encryptBytes(algorithm, keySpecKey(password, salt), value);
      return Base64.encodeToString(concat(salt, encrypted), Base64.NO_WRAP);
    } catch (Exception e) {
      throw new CryptoException(e);
    }
  }

  public static String decryptWithKeySpec(Algorithm algorithm, String password, String data) throws CryptoException {
    try {
      byte[] bytes = Base64.decode(data, Base64.NO_WRAP);
      byte[] salt = Arrays.copyOfRange(bytes, 0, SALT_LENGTH);
      return decryptBytes(algorithm, keySpecKey(password, salt), Arrays.copyOfRange(bytes, SALT_LENGTH, bytes.length));
    } catch (Exception e) {
      throw new CryptoException(e);
    }
  }

  public static String encryptToKeyStore(Context context, String alias, String value) throws CryptoException {
    try {
      Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
      cipher.init(Cipher.ENCRYPT_MODE, keyStoreKey(alias));
      byte[] encrypted = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
      return Base64.encodeToString(concat(cipher.getIV(), encrypted), Base64.NO_WRAP);
    } catch (Exception e) {
      throw new CryptoException(e);
    }
  }

  public static String decryptFromKeyStore(Context context, String alias, String data) throws CryptoException {
    try {
      byte[] bytes = Base64.decode(data, Base64.NO_WRAP);
      Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
      cipher.init(Cipher.DECRYPT_MODE, keyStoreKey(alias), new GCMParameterSpec(128, bytes, 0, GCM_IV_LENGTH));
      return new String(cipher.doFinal(bytes, GCM_IV_LENGTH, bytes.length - GCM_IV_LENGTH), StandardCharsets.UTF_8);
    } catch (Exception e) {
      throw new CryptoException(e);
    }
  }

  private static byte[] encryptBytes(Algorithm algorithm, SecretKey key, String value) throws Exception {
    Cipher cipher = Cipher.getInstance(algorithm.transformation);
    byte[] plain = value.getBytes(StandardCharsets.UTF_8);
    if (algorithm.usesIv()) {
      byte[] iv = randomBytes(IV_LENGTH);
      cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
      return concat(iv, cipher.doFinal(plain));
    }
    cipher.init(Cipher.ENCRYPT_MODE, key);
    return cipher.doFinal(plain);
  }

  private static String decryptBytes(Algorithm algorithm, SecretKey key, byte[] data) throws Exception {
    Cipher cipher = Cipher.getInstance(algorithm.transformation);
    byte[] plain;
    if (algorithm.usesIv()) {
      cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(data, 0, IV_LENGTH));
      plain = cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
    } else {
      cipher.init(Cipher.DECRYPT_MODE, key);
      plain = cipher.doFinal(data);
    }
    return new String(plain, StandardCharsets.UTF_8);
  }

  private static SecretKey passwordKey(String password) throws Exception {
    byte[] digest = MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8));
    return new SecretKeySpec(digest, 0, 16, "AES");
  }

  private static SecretKey keySpecKey(String password, byte[] salt) throws Exception {
    PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt, PBKDF2_ITERATIONS, 128);
    byte[] encoded = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
    return new SecretKeySpec(encoded, "AES");
  }

  /**
   * The key is made on first use of the alias and stays in the key store from then on.
   */
  private static SecretKey keyStoreKey(String alias) throws Exception {
    KeyStore keyStore = KeyStore.getInstance(KEY_STORE);
    keyStore.load(null);
    if (!keyStore.containsAlias(alias)) {
      KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEY_STORE);
      generator.init(new KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
              .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
              .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
              .build());
      return generator.generateKey();
    }
    return (SecretKey) keyStore.getKey(alias, null);
  }

  private static byte[] randomBytes(int length) {
    byte[] bytes = new byte[length];
    new SecureRandom().nextBytes(bytes);
    return bytes;
  }

  private static byte[] concat(byte[] first, byte[] second) {
    byte[] result = Arrays.copyOf(first, first.length + second.length);
    System.arraycopy(second, 0, result, first.length, second.length);
    return result;
  }
}
