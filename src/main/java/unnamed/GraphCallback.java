package unnamed;

/** Receiver a glucose graph may be given (GlucoseGraph.callback); nothing calls it yet. */
public interface GraphCallback {
}
