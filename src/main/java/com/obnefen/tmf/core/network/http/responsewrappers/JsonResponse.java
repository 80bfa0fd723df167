/*
 * Parses the response body as a JSON object, decoding bytes with the charset field and wrapping
 * any JSON syntax error in a BackendException.
 */
package com.obnefen.tmf.core.network.http.responsewrappers;

import android.annotation.TargetApi;
import android.os.Build;

import com.obnefen.tmf.core.network.backend.BackendException;
import com.obnefen.tmf.core.network.http.ResponseWrapper;

import java.nio.charset.Charset;

import lombok.SneakyThrows;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonResponse extends ResponseWrapper<JSONObject> {

  /**
   * Defaults to the platform charset; subclasses can replace it, though it is ignored on API 8 and
   * below.
   */
  protected Charset charset = Charset.defaultCharset();

  @TargetApi(Build.VERSION_CODES.GINGERBREAD)
  @Override
  @SneakyThrows
public JSONObject parse() {
    try {
      if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
        return new JSONObject(new String(getBody(), charset));
      } else {
        // The String constructor taking a Charset is not available before API 9
        return new JSONObject(new String(getBody()));
      }
    }
    catch (JSONException exc){
      throw new BackendException(exc);
    }
  }
}
