package com.galbeto.security.jwt.internal;

import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Objects;

import org.jose4j.base64url.Base64Url;
import org.jose4j.jwe.ContentEncryptionAlgorithm;
import org.jose4j.jwe.ContentEncryptionKeyDescriptor;
import org.jose4j.jwe.ContentEncryptionKeys;
import org.jose4j.jwe.ContentEncryptionParts;
import org.jose4j.jwe.JsonWebEncryption;
import org.jose4j.jwe.KeyManagementAlgorithm;
import org.jose4j.jwx.CompactSerializer;
import org.jose4j.keys.AesKey;
import org.jose4j.lang.ByteUtil;
import org.jose4j.lang.JoseException;
import org.jose4j.lang.StringUtil;

class EncryptedJwe extends JsonWebEncryption { 
    
    private byte[] keySalt;
    private Base64Url base64Encoder = new Base64Url();
    
    private Key deriveKey(byte[] initVector) {
        try {
        byte[] keyDerivationKey = ByteUtil.concat(keySalt, initVector);
        byte[] keyDigest = MessageDigest.getInstance("SHA-256").digest(keyDerivationKey);
        return new AesKey(keyDigest);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
    
    void setKeySalt(byte[] salt) {
        this.keySalt = salt;

    }
    @Override    
    public String getCompactSerialization() throws JoseException
    {
      KeyManagementAlgorithm keyManagementModeAlgorithm = this.getKeyManagementModeAlgorithm();


      ContentEncryptionAlgorithm contentEncryptionAlgorithm = this.getContentEncryptionAlgorithm();

      byte[] plaintextBytes = this.getPlaintextBytes();
      Objects.requireNonNull(plaintextBytes, "The plaintext payload for the JWE has not been set.");


      ContentEncryptionParts contentEncryptionParts = contentEncryptionAlgorithm.encrypt(plaintextBytes, StringUtil.getBytesUtf8(this.getEncodedHeader()), this.getContentEncryptionKey(), this.getHeaders(), this.getIv(), this.getProviderCtx());
      this.setIv(contentEncryptionParts.getIv());

      Key key = deriveKey(contentEncryptionParts.getIv());
      ContentEncryptionKeyDescriptor cekDesc = contentEncryptionAlgorithm.getContentEncryptionKeyDescriptor();
      if (this.isDoKeyValidation())
      {
        keyManagementModeAlgorithm.validateEncryptionKey(key, contentEncryptionAlgorithm);
      }
      ContentEncryptionKeys contentEncryptionKeys = keyManagementModeAlgorithm.manageForEncrypt(key, cekDesc, this.getHeaders(), this.getContentEncryptionKey(), this.getProviderCtx());
      this.setContentEncryptionKey(contentEncryptionKeys.getContentEncryptionKey());

      String encodedEncKey = base64Encoder.base64UrlEncode(contentEncryptionKeys.getEncryptedKey());
      String encodedIv = base64Encoder.base64UrlEncode(contentEncryptionParts.getIv());
      String encodedCiphertext = base64Encoder.base64UrlEncode(contentEncryptionParts.getCiphertext());
      String encodedTag = base64Encoder.base64UrlEncode(contentEncryptionParts.getAuthenticationTag());

      return CompactSerializer.serialize(this.getEncodedHeader(), encodedEncKey, encodedIv, encodedCiphertext, encodedTag);
    }

}
