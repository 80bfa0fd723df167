package com.obnefen.tmf.core.network.http;

import android.net.Uri;

import java.util.Map;

public class UrlHelper {

  /**
   * Adds each parameter to the url's query, encoded. A null or empty map leaves the url as it is.
   * For example "https://host/a" with {b=c d} gives "https://host/a?b=c%20d".
   */
  public static String appendQueryParameters(String url, Map<String, String> params) {
    if (params == null || params.isEmpty()) {
      return url;
    }
    Uri.Builder builder = Uri.parse(url).buildUpon();
    for (Map.Entry<String, String> param : params.entrySet()) {
      builder.appendQueryParameter(param.getKey(), param.getValue());
    }
    return builder.build().toString();
  }
}
