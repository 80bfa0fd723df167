package com.obnefen.android.servicegateway.client;

/**
 * What the app tells the Service Gateway client about itself: who it is, where it runs and the
 * current session. The app subclasses it once per backend.
 */
public abstract class ServiceGatewayConfiguration {

  public abstract String getAppName();

  public abstract String getAppVersion();

  public abstract String getApplicationId();

  public abstract String getBrand();

  /**
   * The User-Agent header as name and value.
   */
  public abstract String[] getUserAgentHeader();

  public abstract byte[] getSecret();

  public abstract String getCountryCode();

  public abstract String getDeviceId();

  public abstract boolean isTestMode();

  public abstract String getKeyIdentifier();

  public abstract String getLanguageCode();

  public abstract String getSessionId();

  public abstract String getChannelName();

  public abstract boolean isEncryptionEnabled();
}
