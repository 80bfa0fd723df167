/*
 * Decodes the response body into a String using the platform default charset.
 */
package com.obnefen.tmf.core.network.http.responsewrappers;

import com.obnefen.tmf.core.network.http.ResponseWrapper;

public class StringResponse extends ResponseWrapper<String> {

  @Override
public String parse() {
    return new String(getBody());
  }

}
