/*
 * Reads numbers, points and colours from an android.util.JsonReader positioned at the value.
 * Surplus array elements are skipped so the reader stays balanced, and point coordinates are
 * multiplied by the caller's scale.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.PointF;
import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads animation numbers and points from JSON.
 */
public final class JsonPoints {
    private JsonPoints() {
    }

    // A number, or the first number of an array (whose other values are skipped).
    public static float readNumber(JsonReader reader) throws IOException {
        if (reader.peek() != JsonToken.BEGIN_ARRAY) {
            return (float) reader.nextDouble();
        }
        reader.beginArray();
        float value = (float) reader.nextDouble();
        // E.g. [3, 7, 9] returns 3 and leaves the reader after the closing bracket.
        while (reader.hasNext()) {
            reader.skipValue();
        }
        reader.endArray();
        return value;
    }

    // An array of [x, y] arrays, each scaled.
    public static List<PointF> readPoints(JsonReader reader, float scale) throws IOException {
        List<PointF> points = new ArrayList<>();
        reader.beginArray();
        // Reads pairs while the next token opens an array; e.g. [[1,2],[3,4]] at scale 2 yields
        // (2,4) and (6,8).
        while (reader.peek() == JsonToken.BEGIN_ARRAY) {
            reader.beginArray();
            float x = (float) reader.nextDouble();
            float y = (float) reader.nextDouble();
            // A third coordinate or any later value in the pair is skipped.
            while (reader.hasNext()) {
                reader.skipValue();
            }
            reader.endArray();
            points.add(new PointF(x * scale, y * scale));
        }
        reader.endArray();
        return points;
    }

    // A point, scaled: two bare numbers (later values up to the container's end are skipped), an
    // [x, y] array, or an {"x": .., "y": ..} object.
    public static PointF readPoint(JsonReader reader, float scale) throws IOException {
        JsonToken token = reader.peek();
        float x = 0f;
        float y = 0f;
        switch (token) {
            case NUMBER:
                // This form leaves the enclosing container open; the caller must still end it
                // after this returns.
                x = (float) reader.nextDouble();
                y = (float) reader.nextDouble();
                while (reader.hasNext()) {
                    reader.skipValue();
                }
                break;
            case BEGIN_ARRAY:
                reader.beginArray();
                x = (float) reader.nextDouble();
                y = (float) reader.nextDouble();
                while (reader.hasNext()) {
                    reader.skipValue();
                }
                reader.endArray();
                break;
            case BEGIN_OBJECT:
                reader.beginObject();
                while (reader.hasNext()) {
                    String name = reader.nextName();
                    if ("x".equals(name)) {
                        // A coordinate may be a number or an array, via readNumber; a missing key
                        // leaves it at 0.
                        x = readNumber(reader);
                    } else if ("y".equals(name)) {
                        y = readNumber(reader);
                    } else {
                        reader.skipValue();
                    }
                }
                reader.endObject();
                break;
            default:
                throw new IllegalArgumentException("Unknown point starts with " + token);
        }
        // E.g. {"x": 2, "y": 5} at scale 3 gives (6, 15).
        return new PointF(x * scale, y * scale);
    }

    // An opaque color from an [r, g, b] array of 0..1 components (a fourth value is skipped).
    public static int readColor(JsonReader reader) throws IOException {
        reader.beginArray();
        // Each component is scaled to 0..255 and truncated, e.g. [1, 0.5, 0] gives 255, 127 (from
        // 127.5) and 0.
        int r = (int) (reader.nextDouble() * 255);
        int g = (int) (reader.nextDouble() * 255);
        int b = (int) (reader.nextDouble() * 255);
        while (reader.hasNext()) {
            reader.skipValue();
        }
        reader.endArray();
        // Alpha is always 255, whatever the array holds.
        return Color.argb(255, r, g, b);
    }
}
