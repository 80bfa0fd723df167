/*
 * Streams a file as an OkHttp request body, declaring the file's length as content length and
 * reporting the running total of bytes written to a listener after each chunk.
 */
package com.obnefen.tmf.core.network.http;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.internal.Util;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class FileProgressRequestBody extends RequestBody {
  private final File file;
  private final MediaType contentType;
  private final ProgressListener listener;

  public interface ProgressListener {
    void onProgress(long bytesSent);
  }

  public FileProgressRequestBody(File file, MediaType contentType, ProgressListener listener) {
    this.file = file;
    this.contentType = contentType;
    this.listener = listener;
  }

  @Override
  public long contentLength() {
    return file.length();
  }

  @Override
  public MediaType contentType() {
    return contentType;
  }

  @Override
  public void writeTo(BufferedSink sink) throws IOException {
    Source source = null;

    try {
      source = Okio.source(file);

      long bytesSend = 0;

      while (true) {
        // Reads up to 2048 bytes straight into the sink's buffer, then flushes so each report
        // follows bytes actually handed on; counts are cumulative, so the last report equals the
        // total read.
        long read = source.read(sink.getBuffer(), 2048L);

        if (read == -1) {
          break;
        } else {
          bytesSend += read;
          sink.flush();
          listener.onProgress(bytesSend);
        }
      }
    } finally {
      // Closes the file even when reading or writing throws, and close errors are swallowed.
      Util.closeQuietly(source);
    }
  }
}
