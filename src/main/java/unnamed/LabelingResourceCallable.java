/*
 * Runs one blocking fetch of a labeling page on whatever thread invokes call and keeps the newest
 * copy on disk. A served body overwrites the stored file; on a server or network failure an
 * existing file is kept and its path returned.
 */
package unnamed;

import android.accounts.NetworkErrorException;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import kotlin.io.FilesKt;
import retrofit2.Response;

/**
 * Gets the labeling document of one type (1 quick start guide ... 5 product insert, see
 * DistributionLabelingService.typeName) for the app's version and country and stores it as
 * index.html under the versioned files; the path of that file is the result. When the server
 * cannot give it, a stored copy is used, and without one the call fails.
 */
public final class LabelingResourceCallable implements Callable<String> {
    public final DistributionLabelingService service;
    public final int type;
    public final NoOpMarker progressTarget;

    public LabelingResourceCallable(DistributionLabelingService service, int type, NoOpMarker progressTarget) {
        this.service = service;
        this.type = type;
        this.progressTarget = progressTarget;
    }

    @Override
    public String call() throws NetworkErrorException {
        File file = service.getVersionedFile(type, "index.html");
        String typeName = DistributionLabelingService.typeName(type);
        try {
            // execute() runs the request synchronously on the calling thread.
            Response<String> response = service.api.getDocument(typeName, DistributionLabelingService.versionName, service.countryCode).execute();
            // A successful response with a null body is treated like a failed one.
            if (response.isSuccessful() && response.body() != null) {
                // The versioned directory may not exist yet; writeText replaces any earlier page.
                file.getParentFile().mkdirs();
                FilesKt.writeText(file, response.body(), StandardCharsets.UTF_8);
            } else if (!file.exists()) {
                throw new NetworkErrorException("Bad response for labeling document " + typeName + ", code: " + response.code());
            } else {
                Logger2.debug("Labeling document %s not served (%d), showing the stored copy", typeName, response.code());
            }
        } catch (IOException e) {
            if (!file.exists()) {
                throw new NetworkErrorException("Network error getting labeling document " + typeName, e);
            }
            Logger2.error(e, "Labeling server error, showing the stored copy of " + typeName);
        }
        return file.getAbsolutePath();
    }
}
