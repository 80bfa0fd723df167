package com.obnefen.android.servicegateway.client;

/**
 * The identification data the gateway sends in its WWW-Authenticate challenge: the device it
 * knows for the user, that device's type and security system, a challenge and the app id.
 */
public class IOVData {

  private final String deviceId;
  private final String deviceType;
  private final String secSystem;
  private final String challenge;
  private final String appId;

  public IOVData(String deviceId, String deviceType, String secSystem, String challenge, String appId) {
    this.deviceId = deviceId;
    this.deviceType = deviceType;
    this.secSystem = secSystem;
    this.challenge = challenge;
    this.appId = appId;
  }

  public String getDeviceId() {
    return deviceId;
  }

  public String getDeviceType() {
    return deviceType;
  }

  public String getSecSystem() {
    return secSystem;
  }

  public String getChallenge() {
    return challenge;
  }

  public String getAppId() {
    return appId;
  }
}
