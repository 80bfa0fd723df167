package com.obnefen.android.servicegateway.client;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Named values the gateway reads from a request.
 */
public class ServiceGatewayParams {

  private final Map<String, String> values;

  public ServiceGatewayParams(Map<String, String> values) {
    this.values = values;
  }

  /**
   * A new map on each call, so callers may add to it.
   */
  public Map<String, String> toMap() {
    return new LinkedHashMap<>(values);
  }
}
