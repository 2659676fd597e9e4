/*
 * Holds a response body as raw bytes together with its header map, both stored by reference.
 */
package app.response;

import java.util.Map;

public final class RawResponse {
  public final byte[] bytes;
  public final Map headers;

  public RawResponse(byte[] bytes, Map headers) {
    this.bytes = bytes;
    this.headers = headers;
  }
}
