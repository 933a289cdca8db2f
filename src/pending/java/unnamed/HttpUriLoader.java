/*
 * An adapter that accepts Uri models whose scheme is http or https. It hands loading to a wrapped
 * Sink after converting the Uri into a UrlModel of its string form. Width, height and options pass
 * through unchanged.
 */
package unnamed;

import android.net.Uri;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class HttpUriLoader implements Sink {
    public static final Set SUPPORTED_SCHEMES = Collections.unmodifiableSet(new HashSet(Arrays.asList(new String[]{"http", "https"})));

    public HttpUriLoader(Sink sink) {
        this.wrapped = sink;
    }

    @Override
    public final boolean handles(Object model) {
        // The scheme comparison is exact and case-sensitive, so "HTTP" is not handled. A Uri with
        // no scheme gives null, which the set does not contain.
        return SUPPORTED_SCHEMES.contains(((Uri) model).getScheme());
    }

    @Override
    public final ResourceRequest buildLoadData(Object model, int i, int i2, DigestOptions options) {
        Uri uri = (Uri) model;
        return wrapped.buildLoadData(new UrlModel(uri.toString()), i, i2, options);
    }

    public final Sink wrapped;
}
