/*
 * Model loader for Uri models whose scheme is file, android.resource or content. handles() checks
 * the scheme. buildLoadData() pairs a SignatureKey for the Uri with the fetcher that the factory
 * resolves for it.
 */
package unnamed;

import android.net.Uri;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class UriModelLoader implements ModelLoader {
    public static final Set SUPPORTED_SCHEMES = Collections.unmodifiableSet(new HashSet(Arrays.asList(new String[]{"file", "android.resource", "content"})));
    public final UriDataFetcherFactory fetcherFactory;

    public UriModelLoader(UriDataFetcherFactory uriDataFetcherFactory) {
        this.fetcherFactory = uriDataFetcherFactory;
    }

    @Override // unnamed.ModelLoader
    public final boolean handles(Object obj) {
        // A relative Uri has a null scheme, which the set does not contain, so such a Uri is not
        // handled; a model that is not a Uri fails the cast.
        return SUPPORTED_SCHEMES.contains(((Uri) obj).getScheme());
    }

    @Override // unnamed.ModelLoader
    public final ResourceRequest buildLoadData(Object model, int width, int height, DigestOptions options) {
        Uri uri = (Uri) model;
        return new ResourceRequest(new SignatureKey(uri), this.fetcherFactory.resolve(uri));
    }
}
