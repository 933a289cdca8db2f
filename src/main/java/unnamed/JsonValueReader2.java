/*
 * Reads one value from a JsonReader given a float, and may throw IOException.
 */
package unnamed;

import android.util.JsonReader;

import java.io.IOException;

public interface JsonValueReader2 {
    Object readValue(JsonReader reader, float endIndex) throws IOException;
}
