/*
 * Holds a connection spec and a candidate list exactly as passed in; the list reference is kept,
 * not copied.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class CandidateSelection {
    public final HeaderMap connectionSpec;
    public final List candidates;

    public CandidateSelection(HeaderMap connectionSpec, ArrayList candidates) {
        this.connectionSpec = connectionSpec;
        this.candidates = candidates;
    }
}
