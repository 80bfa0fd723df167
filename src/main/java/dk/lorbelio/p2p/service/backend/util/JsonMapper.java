/*
 * Keeps one shared Gson set to map upper-camel-case JSON keys, such as UserName to the field
 * userName, and to read Boolean values through YesNoBooleanAdapter.
 */
package dk.lorbelio.p2p.service.backend.util;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import app.json.YesNoBooleanAdapter;

import java.lang.reflect.Type;

public class JsonMapper {

    private static JsonMapper instance;


    private Gson gson;

    /**
     * Built on first call and reused afterwards; the public constructor still allows separate
     * instances.
     */
    public static JsonMapper getInstance() {

        if (instance == null) {
            instance = new JsonMapper();

        }

        return instance;
    }

    public JsonMapper() {
        gson = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE)


                .registerTypeAdapter(Boolean.class, new YesNoBooleanAdapter())
                .create();
    }

    public <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }
}
