/*
 * Returns the raw response body bytes unchanged as the parsed result.
 */
package com.obnefen.tmf.core.network.http.responsewrappers;

import com.obnefen.tmf.core.network.http.ResponseWrapper;

public class ByteArrayResponse extends ResponseWrapper<byte[]> {

  @Override
  public byte[] parse() {
    return getBody();
  }
}
