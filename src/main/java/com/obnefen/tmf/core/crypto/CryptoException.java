package com.obnefen.tmf.core.crypto;

/**
 * Any failure to encrypt or decrypt a value in {@link Crypto}.
 */
public class CryptoException extends Exception {

  public CryptoException(Throwable cause) {
    super(cause);
  }
}
