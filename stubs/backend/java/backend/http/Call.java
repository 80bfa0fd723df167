/*
 * Part of the local backend replacement (stubs/backend): one HTTP request as the handlers of the
 * REST gateway, the Module/Operation gateway and the token service read it.
 */
package backend.http;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class Call {

    public final String method;
    /** The path without the leading slash and without the query, e.g. "activity-restapi/api/v2/activities/all". */
    public final String path;
    public final Map<String, String> query;
    /** The query as sent, for parameters that repeat. */
    public String rawQuery = "";
    public final byte[] body;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final Map<String, String> pathParams = new LinkedHashMap<>();
    private JsonElement json;
    /** What the gateways attach while handling (the signed-in user, the gateway session ...). */
    public final Map<String, Object> attributes = new LinkedHashMap<>();

    public Call(String method, String path, Map<String, String> query, Map<String, String> headers, byte[] body) {
        this.method = method.toUpperCase(Locale.ROOT);
        this.path = path;
        this.query = query;
        this.body = body == null ? new byte[0] : body;
        headers.forEach((k, v) -> this.headers.put(k.toLowerCase(Locale.ROOT), v));
    }

    public static Call of(HttpExchange exchange) throws IOException {
        Map<String, String> headers = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> header : exchange.getRequestHeaders().entrySet()) {
            if (!header.getValue().isEmpty()) {
                headers.put(header.getKey(), header.getValue().get(0));
            }
        }
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        String rawPath = exchange.getRequestURI().getRawPath();
        String path = URLDecoder.decode((rawPath.startsWith("/") ? rawPath.substring(1) : rawPath).replace("+", "%2B"),
                StandardCharsets.UTF_8);
        Call call = new Call(exchange.getRequestMethod(), path, parseQuery(exchange.getRequestURI().getRawQuery()), headers, body);
        call.rawQuery = exchange.getRequestURI().getRawQuery() == null ? "" : exchange.getRequestURI().getRawQuery();
        call.attributes.put("scheme", exchange instanceof HttpsExchange ? "https" : "http");
        return call;
    }

    public static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return query;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            query.put(key, value);
        }
        return query;
    }

    /** Form decoding: "+" is a space (a phone number's plus comes as %2B). */
    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    /** Every value of a repeated query parameter. */
    public java.util.List<String> queryAll(String name) {
        java.util.List<String> values = new java.util.ArrayList<>();
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && decode(pair.substring(0, eq)).equals(name)) {
                values.add(decode(pair.substring(eq + 1)));
            }
        }
        return values;
    }

    /** "http://host:port/" or "https://host:port/" as the caller reached this server. */
    public String base() {
        String host = header("Host");
        return attributes.getOrDefault("scheme", "http") + "://" + (host != null ? host : "localhost") + "/";
    }

    public String header(String name) {
        return headers.get(name.toLowerCase(Locale.ROOT));
    }

    public Map<String, String> headers() {
        return headers;
    }

    public String query(String name) {
        return query.get(name);
    }

    /** The query value, or the fallback when it is absent or empty. */
    public String query(String name, String fallback) {
        String value = query.get(name);
        return value == null || value.isEmpty() ? fallback : value;
    }

    public void setPathParams(Map<String, String> params) {
        pathParams.clear();
        pathParams.putAll(params);
    }

    /** A {name} segment of the route the call matched. */
    public String param(String name) {
        return pathParams.get(name);
    }

    public String text() {
        return new String(body, StandardCharsets.UTF_8);
    }

    /** The body as JSON; an empty or unreadable body reads as an empty object. */
    public JsonElement json() {
        if (json == null) {
            String text = text().trim();
            String type = header("Content-Type");
            if (type != null && type.startsWith("multipart/") && text.contains("\r\n\r\n{")) {
                // an uploaded file (BaseHttpBackend.uploadMultipart): its one part's content is the JSON
                text = text.substring(text.indexOf("\r\n\r\n{") + 4, text.lastIndexOf('}') + 1);
            }
            try {
                json = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text);
            } catch (RuntimeException e) {
                json = new JsonObject();
            }
            if (json == null || json instanceof JsonNull) {
                json = new JsonObject();
            }
        }
        return json;
    }

    public JsonObject jsonObject() {
        JsonElement element = json();
        return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
    }

    /** The url-encoded form body (the token endpoint's). */
    public Map<String, String> form() {
        return parseQuery(text());
    }
}
