/*
 * Part of the local backend replacement (stubs/backend): small helpers to read request JSON and
 * write answers with Gson's tree.
 */
package backend.http;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Collection;
import java.util.function.Function;

public final class Json {

    /** ISO-8601 with milliseconds and offset; the app's lenient date parsers read it. */
    public static final DateTimeFormatter ISO =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSxxx").withZone(ZoneOffset.UTC);

    private Json() {
    }

    /** obj("a", 1, "b", "x") - values are turned into JSON by {@link #of(Object)}. */
    public static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            o.add((String) keyValues[i], of(keyValues[i + 1]));
        }
        return o;
    }

    public static JsonArray arr(Object... values) {
        JsonArray a = new JsonArray();
        for (Object v : values) {
            a.add(of(v));
        }
        return a;
    }

    public static <T> JsonArray list(Collection<T> items, Function<T, ? extends JsonElement> mapper) {
        JsonArray a = new JsonArray();
        for (T item : items) {
            a.add(mapper.apply(item));
        }
        return a;
    }

    public static JsonElement of(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        }
        if (v instanceof JsonElement e) {
            return e;
        }
        if (v instanceof String s) {
            return new JsonPrimitive(s);
        }
        if (v instanceof Boolean b) {
            return new JsonPrimitive(b);
        }
        if (v instanceof BigDecimal d) {
            return new JsonPrimitive(d);
        }
        if (v instanceof Number n) {
            return new JsonPrimitive(n);
        }
        if (v instanceof Instant t) {
            return new JsonPrimitive(ISO.format(t));
        }
        if (v instanceof Enum<?> e) {
            return new JsonPrimitive(e.name());
        }
        if (v instanceof Collection<?> c) {
            JsonArray a = new JsonArray();
            c.forEach(x -> a.add(of(x)));
            return a;
        }
        return new JsonPrimitive(v.toString());
    }

    public static String date(Instant t) {
        return t == null ? null : ISO.format(t);
    }

    /**
     * For calls that parse with Gson's default LOWER_CASE_WITH_UNDERSCORES policy: every camelCase
     * key also appears in snake_case ("termsId" and "terms_id"), nested objects included.
     */
    public static JsonElement snake(JsonElement e) {
        if (e == null || e.isJsonNull() || e.isJsonPrimitive()) {
            return e;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            e.getAsJsonArray().forEach(x -> a.add(snake(x)));
            return a;
        }
        JsonObject out = new JsonObject();
        for (java.util.Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
            JsonElement value = snake(entry.getValue());
            out.add(entry.getKey(), value);
            String snakeKey = toSnake(entry.getKey());
            if (!snakeKey.equals(entry.getKey()) && !e.getAsJsonObject().has(snakeKey)) {
                out.add(snakeKey, value);
            }
        }
        return out;
    }

    public static String toSnake(String camel) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < camel.length(); i++) {
            char c = camel.charAt(i);
            if (Character.isUpperCase(c)) {
                if (i > 0) {
                    b.append('_');
                }
                b.append(Character.toLowerCase(c));
            } else {
                b.append(c);
            }
        }
        return b.toString();
    }

    /** A request field under its camelCase, PascalCase or snake_case name. */
    public static String field(JsonObject o, String camel) {
        return str(o, camel, Character.toUpperCase(camel.charAt(0)) + camel.substring(1), toSnake(camel));
    }

    public static JsonElement fieldElement(JsonObject o, String camel) {
        return get(o, camel, Character.toUpperCase(camel.charAt(0)) + camel.substring(1), toSnake(camel));
    }

    // --- reading -------------------------------------------------------------------------------

    /** The first of the given keys that is present and not null (request keys come in several namings). */
    public static JsonElement get(JsonObject o, String... keys) {
        if (o == null) {
            return null;
        }
        for (String key : keys) {
            JsonElement e = o.get(key);
            if (e != null && !e.isJsonNull()) {
                return e;
            }
        }
        return null;
    }

    public static String str(JsonObject o, String... keys) {
        JsonElement e = get(o, keys);
        if (e == null) {
            return null;
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static BigDecimal dec(JsonObject o, String... keys) {
        JsonElement e = get(o, keys);
        if (e == null || !e.isJsonPrimitive()) {
            return null;
        }
        try {
            return new BigDecimal(e.getAsString().trim().replace(',', '.'));
        } catch (NumberFormatException ex) {
            return null;
        }
    }

    public static Boolean bool(JsonObject o, String... keys) {
        JsonElement e = get(o, keys);
        if (e == null || !e.isJsonPrimitive()) {
            return null;
        }
        String s = e.getAsString();
        return "true".equalsIgnoreCase(s) || "Y".equalsIgnoreCase(s) || "1".equals(s);
    }

    public static JsonObject objAt(JsonObject o, String... keys) {
        JsonElement e = get(o, keys);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    public static JsonArray arrAt(JsonObject o, String... keys) {
        JsonElement e = get(o, keys);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }
}
