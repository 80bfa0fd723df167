/*
 * Converts a parsed JSON object into an instance of type T.
 */
package dk.lorbelio.p2p.service.backend;

import org.json.JSONObject;

public interface JsonDeserializer<T> {
    T fromJson(JSONObject json);
}
