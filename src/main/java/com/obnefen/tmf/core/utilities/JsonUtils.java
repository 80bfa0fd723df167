/*
 * Static helpers that read optional values from a JSONObject, returning null, a caller's default
 * or an empty array where a key is missing instead of throwing.
 */
package com.obnefen.tmf.core.utilities;

import java.math.BigDecimal;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Util class with convenience methods to extract data from JSON objects.
 */
public class JsonUtils {

  public static BigDecimal getDecimal(JSONObject json, String key)
      throws JSONException {
    if (!json.has(key) || json.isNull(key)) {
      return null;
    }
    // Reading the value as a string first lets an empty string count as missing; otherwise
    // getDouble converts it, e.g. "12.5" or 12.5 give 12.5, while non-numeric text throws
    // JSONException.
    String stringValue = json.getString(key);
    if (stringValue.length() == 0) {
      return null;
    }
    return BigDecimal.valueOf(json.getDouble(key));
  }
  
  public static BigDecimal getDecimalOrDefault(JSONObject json, String key,
      BigDecimal defaultValue) throws JSONException {
    BigDecimal decimal = getDecimal(json, key);
    return null != decimal ? decimal : defaultValue;
  }
  
  public static boolean getBooleanOrDefault(JSONObject json, String key, boolean defaultValue) {
    // Uses the trimmed string form, so true or " TRUE " gives true; any other present value,
    // including a number, gives false, and only absent or null uses the default.
    final String s = getString(json, key);
    return null != s ? Boolean.parseBoolean(s) : defaultValue;
  }

  /**
   * SneakyThrows lets a non-numeric value's JSONException escape without a throws clause.
   */
  @SneakyThrows
  public static Integer getInteger(JSONObject json, String key) {
    if (!json.has(key) || json.isNull(key)) {
      return null;
    }
    String stringValue = json.getString(key);
    if (stringValue.length() == 0) {
      return null;
    }
    return json.getInt(key);
  }
  
  public static Integer getIntegerOrDefault(JSONObject json, String key, Integer defaultValue) throws JSONException {
    if (!json.has(key) || json.isNull(key)) {
      return defaultValue;
    }
    String stringValue = json.getString(key);
    if (stringValue.length() == 0) {
      return defaultValue;
    }
    return json.getInt(key);
  }

  public static JSONObject getJsonObject(JSONObject json, String key)
      throws JSONException {
    // Only absence is checked, so a key holding JSON null or a non-object makes getJSONObject
    // throw.
    if (!json.has(key)) {
      return null;
    }
    return json.getJSONObject(key);
  }

  public static JSONArray getJsonArray(JSONObject json, String key)
      throws JSONException {
    if (!json.has(key) || json.isNull(key)) {
      return new JSONArray();
    }
    return json.getJSONArray(key);
  }

  @SneakyThrows
  public static String getString(JSONObject json, String key) {
    if (!json.has(key) || json.isNull(key)) {
      return null;
    }
    return json.getString(key).trim();
  }

  @SneakyThrows
  public static String getStringOrDefault(JSONObject json, String key,
      String defaultValue) {
    if (!json.has(key) || json.isNull(key)) {
      return defaultValue;
    }
    return json.getString(key).trim();
  }
}
