/*
 * encode turns the value into one complete string through the format and prints it to the composer
 * in one piece. mode and modeReuseCache are stored but not read here.
 */
package unnamed;

import kotlinx.serialization.SerializationStrategy;

/**
 * Encodes a value with the format and hands the text to the composer.
 */
public final class StreamingEncoder {
    public final OutputComposer composer;
    public final JsonFormat json;
    public final int mode;
    public final StreamingEncoder[] modeReuseCache;

    public StreamingEncoder(OutputComposer composer, JsonFormat json, int mode, StreamingEncoder[] modeReuseCache) {
        this.composer = composer;
        this.json = json;
        this.mode = mode;
        this.modeReuseCache = modeReuseCache;
    }

    public void encode(SerializationStrategy serializer, Object value) {
        // The whole text is built in memory before anything reaches the composer, so an encoding
        // failure prints nothing.
        composer.print(json.encodeToString(serializer, value));
    }
}
