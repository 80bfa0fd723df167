package com.obnefen.tmf.core.network.http;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Keeps cookies in memory only, keyed by url.host(). Each save replaces the whole list stored under
 * that key rather than merging.
 */
public class MemoryCookieJar implements CookieJar {
  private final HashMap<String, List<Cookie>> cookieStore = new HashMap<String, List<Cookie>>();
  @Override public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
    cookieStore.put(url.host(), cookies);
  }
  /**
   * A key with nothing saved gives a new empty list, never null.
   */
  @Override public List<Cookie> loadForRequest(HttpUrl url) {
    List<Cookie> cookies = cookieStore.get(url.host());
    return cookies != null
        ? cookies
        : new ArrayList<Cookie>();
  }

  public void clearCookies() {
    cookieStore.clear();
  }
}
