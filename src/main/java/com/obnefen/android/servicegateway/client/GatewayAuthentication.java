package com.obnefen.android.servicegateway.client;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The headers that authorize one gateway call.
 */
public class GatewayAuthentication {

  private final Map<String, String> headers;

  GatewayAuthentication(Map<String, String> headers) {
    this.headers = headers;
  }

  /**
   * A new map on each call, so callers may add to it.
   */
  public Map<String, String> getAuthorization() {
    return new LinkedHashMap<>(headers);
  }
}
