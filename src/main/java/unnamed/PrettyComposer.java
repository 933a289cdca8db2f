/*
 * An OutputComposer over the given output that also keeps the JsonFormat it works for.
 */
package unnamed;

/**
 * The composer used when the format pretty-prints; the text it is given is already laid out by the
 * format's settings.
 */
public final class PrettyComposer extends OutputComposer {
    public final JsonFormat json;

    public PrettyComposer(JsonOutput output, JsonFormat json) {
        super(output);
        this.json = json;
    }
}
