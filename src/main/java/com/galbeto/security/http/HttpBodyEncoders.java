package com.galbeto.security.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import okhttp3.MediaType;

/**
 * Writers of request bodies.
 */
public class HttpBodyEncoders {

    /**
     * Writes name/value pairs as application/x-www-form-urlencoded, e.g. {a=b c, d=e} as
     * "a=b+c&d=e", in the charset of the content type (UTF-8 when it names none).
     */
    public static class FormBodyEncoder {
        private final Charset charset;

        private FormBodyEncoder(Charset charset) {
            this.charset = charset;
        }

        public static FormBodyEncoder forContentType(String contentType) {
            return new FormBodyEncoder(MediaType.get(contentType).charset(StandardCharsets.UTF_8));
        }

        public byte[] encode(Map<String, String> fields) throws HttpBodySerializationException {
            StringBuilder body = new StringBuilder();
            try {
                for (Map.Entry<String, String> field : fields.entrySet()) {
                    if (body.length() > 0) {
                        body.append('&');
                    }
                    body.append(URLEncoder.encode(field.getKey(), charset.name()))
                            .append('=')
                            .append(URLEncoder.encode(field.getValue(), charset.name()));
                }
            } catch (UnsupportedEncodingException e) {
                throw new HttpBodySerializationException("Cannot write form body in " + charset, e);
            }
            return body.toString().getBytes(charset);
        }
    }
}
