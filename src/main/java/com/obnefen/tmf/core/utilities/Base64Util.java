package com.obnefen.tmf.core.utilities;

import android.util.Base64;

/**
 * Base64 for the SDK's callers. The flags are those of {@link Base64} (for example
 * {@link Base64#NO_WRAP} = 2, NO_PADDING | NO_WRAP = 3).
 */
public class Base64Util {

  public static byte[] decode(String input, int flags) {
    return Base64.decode(input, flags);
  }

  public static byte[] decode(byte[] input, int flags) {
    return Base64.decode(input, flags);
  }

  public static byte[] encode(byte[] input, int flags) {
    return Base64.encode(input, flags);
  }

  public static String encodeToString(byte[] input, int flags) {
    return Base64.encodeToString(input, flags);
  }
}
