/*
 * Gson adapter that reads booleans from JSON true/false or from strings, and throws on any write.
 */
package app.json;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class YesNoBooleanAdapter extends TypeAdapter<Boolean>
{
	@Override
	public Boolean read(JsonReader in) throws IOException {
		JsonToken token = in.peek();
		if (token == JsonToken.BOOLEAN) {
			return in.nextBoolean();
		} else if (token == JsonToken.STRING) {
			String val = in.nextString();
			// "Y" and "N" match in any case; any other string goes to Boolean.valueOf, so "TRUE"
			// gives true and "yes" gives false.
			if (val.equalsIgnoreCase("Y")) {
				val = Boolean.TRUE.toString();
			} else if (val.equalsIgnoreCase("N")) {
				val = Boolean.FALSE.toString();
			}
			return Boolean.valueOf(val);
		}
		// Numbers, objects, arrays and JSON null are skipped and read as null.
		in.skipValue();
		return null;
	}

	@Override
	public void write(JsonWriter out, Boolean value) {
		throw new RuntimeException("Method not supported");
	}
}
