/*
 * A thin writer over JsonOutput: print passes text through with no escaping or separators, so
 * callers hand it finished JSON.
 */
package unnamed;

/**
 * Writes encoded JSON text to its output as it is.
 */
public class OutputComposer {
    public final JsonOutput output;

    public OutputComposer(JsonOutput output) {
        this.output = output;
    }

    public void print(String text) {
        output.write(text);
    }
}
