/*
 * Turns the next JSON value from a Gson JsonReader into plain Java objects by recursion. Arrays
 * become unmodifiable Lists, objects become unmodifiable Maps that keep key order, and every
 * number becomes a Double; a JSON null becomes null.
 */
package unnamed;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

/**
 * Reads a JSON string to the supported types directly.
 */
public abstract class JsonValueReader {
  public static final Logger LOGGER = Logger.getLogger(JsonValueReader.class.getName());

  /**
   * Parses and returns a single top-level Object.
   *
   * @param reader json reader
   * @return the object corresponding to the parsed object.
   */
  public static Object readValue(JsonReader reader) throws IOException {
    // Called with an end-of-input message whenever the reader has no further value at this level.
    AppPrefs.checkStateText("unexpected end of JSON", reader.hasNext());
    boolean bl = false;
    switch (reader.peek()) {
      case BEGIN_ARRAY: {
        reader.beginArray();
        List mutableList = new ArrayList();
        while (reader.hasNext()) {
          // Each element is read by a recursive call, so nesting depth follows the JSON, and [1,
          // [true]] becomes [1.0, [true]].
          mutableList.add(readValue(reader));
        }
        // Once hasNext is false, the next token must close the array; any other token gives a "Bad
        // token" state error that includes the reader's path.
        if (reader.peek() == JsonToken.END_ARRAY) {
          bl = true;
        }
        AppPrefs.checkStateText("Bad token: " + reader.getPath(), bl);
        reader.endArray();
        return Collections.unmodifiableList(mutableList);
      }
      case BEGIN_OBJECT: {
        reader.beginObject();
        // LinkedHashMap keeps the keys in document order; a repeated key keeps its last value.
        Map map = new LinkedHashMap();
        while (reader.hasNext()) {
          map.put(reader.nextName(), readValue(reader));
        }
        if (reader.peek() == JsonToken.END_OBJECT) {
          bl = true;
        }
        AppPrefs.checkStateText("Bad token: " + reader.getPath(), bl);
        reader.endObject();
        return Collections.unmodifiableMap(map);
      }
      case STRING: {
        return reader.nextString();
      }
      case NUMBER: {
        // Integers are returned as Doubles too, so 3 becomes 3.0.
        return reader.nextDouble();
      }
      case BOOLEAN: {
        return reader.nextBoolean();
      }
      case NULL: {
        reader.nextNull();
        return null;
      }
      default: {
        throw new IllegalStateException("Bad token: " + reader.getPath());
      }
    }
  }
}
