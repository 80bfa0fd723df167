package com.obnefen.android.servicegateway.client;

/**
 * Identifies the user of one gateway call: app id, password and user name, and a token when the
 * call has one (else null).
 */
public class CallIdentifier {

  private final String appId;
  private final String password;
  private final String username;
  private final String token;

  public CallIdentifier(String appId, String password, String username, String token) {
    this.appId = appId;
    this.password = password;
    this.username = username;
    this.token = token;
  }

  public String getAppId() {
    return appId;
  }

  public String getPassword() {
    return password;
  }

  public String getUsername() {
    return username;
  }

  public String getToken() {
    return token;
  }
}
