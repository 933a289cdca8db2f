/*
 * Runs one of three unrelated jobs, chosen by kind, casting target, argument and extra to the
 * types that job expects. Kind 0 wraps the callable and adapter in a DispatchRunnable, hands it to
 * the target's executor and returns the Future. Kind 1 returns the index page of the locally
 * stored user manual. It first asks the labeling server for the current version and downloads and
 * unpacks a newer one when it can. Any other kind inserts a pen record and logs a pen_added event.
 */
package unnamed;

import android.accounts.NetworkErrorException;

import com.jaldalin.penabstractionservice.nfc.results.PenScanResults;
import com.torvodor.app.database.pas.ChecksummedRecord;
import com.torvodor.app.database.pas.PenEntity;
import com.torvodor.app.types.DeviceStorageFullException;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.concurrent.Callable;

import retrofit2.Response;
import kotlin.Unit;
import kotlin.io.FilesKt;

public final class CallableTask2
        implements Callable {

    // 0: submits a callable to an executor, 1: fetches the user manual, otherwise: stores a new pen
    public final int kind;
    public final Object argument;
    public final Object extra;
    public final Object target;

    public CallableTask2(Object target, Object argument, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.extra = extra;
    }

    @Override // java.util.concurrent.Callable
    public final Object call()
            throws NetworkErrorException, SQLException, PenException {
        switch (kind) {
            case 0:
                {
                    TaskExecutor taskExecutor = (TaskExecutor) this.target;
                    taskExecutor.getClass();
                    Callable re = (Callable) this.argument;
                    ObjectAdapter extra = (ObjectAdapter) this.extra;
                    // The result is the executor's Future, not the callable's own result, so kind
                    // 0 finishes as soon as the task is queued.
                    return taskExecutor.executor.submit(new DispatchRunnable(9, re, extra));
                }
            case 1:
                {
                    String argument = (String) this.argument;
                    Tagged extra = (Tagged) this.extra;
                    DistributionLabelingService instance = (DistributionLabelingService) this.target;
                    String countryCode = instance.countryCode;
                    String versionName = DistributionLabelingService.versionName;
                    LabelingServerApi api = instance.api;
                    File file = null;
                    // manualVersion stays null when the request throws, the server answers with an
                    // error code or the body is empty; below, null means the remote version is
                    // unknown.
                    String manualVersion = null;
                    try {
                        Logger2.debug("YYY get users manual ");
                        // The server is queried with the app name, version name, country code and
                        // the caller's argument, and the download below uses the same four values.
                        Response<String> response = api.getManualVersion(AppUtils2.getAppName(), versionName, countryCode, argument).execute();
                        if (response.isSuccessful()) {
                            manualVersion = response.body();
                            if (manualVersion != null) {
                                manualVersion = manualVersion.trim();
                            }
                        } else {
                            Logger2.debug("Bad response for user manual version, code: %s", response.code());
                        }
                    } catch (IOException e) {
                        Logger2.error(e, "Network error calling labelingServerApi.getManualVersion");
                    }
                    String storedVersion;
                    // A stored manual with no remote version is served as is. With neither, there
                    // is nothing to show, so the call fails with NetworkErrorException.
                    if (instance.getManualVersionPrefs().store.hasSavedKey()) {
                        storedVersion = (String) instance.getManualVersionPrefs().store.getValue();
                        if (manualVersion == null) {
                            return AppUtils2.findIndexHtml(instance.getManualFile(storedVersion));
                        }
                    } else {
                        storedVersion = null;
                        if (manualVersion == null) {
                            throw new NetworkErrorException("User manual version unavailable and no manual stored");
                        }
                    }
                    String indexHtml;
                    // A download is needed when nothing is stored or the trimmed remote version
                    // differs from the stored one; an equal version serves the stored copy.
                    if (storedVersion == null || !manualVersion.equals(storedVersion)) {
                        // At least 100 MiB must be free to download a new manual.
                        if (AppUtils2.getAvailableBytes(instance.context) < 104857600L) {
                            // Too little space is fatal only when no earlier manual exists;
                            // otherwise the previous version is served.
                            if (storedVersion == null) {
                                throw new DeviceStorageFullException();
                            }
                            Logger2.debug("Device storage full while attempting to download new user manual, falling back to previous version.");
                            return AppUtils2.findIndexHtml(instance.getManualFile(storedVersion));
                        } else {
                            try {
                                try {
                                    // Download to a temporary file, unpack it into the versioned
                                    // folder and record the version before the old version's
                                    // files are deleted. The preference then points at files that
                                    // exist.
                                    file = instance.downloadTo(api.downloadManual(AppUtils2.getAppName(), versionName, countryCode, argument).execute(), (NoOpMarker) extra);
                                    File newFile = instance.getManualFile(manualVersion);
                                    AppUtils2.ensureDirectory(newFile);
                                    AgreementZipExtractorKt.unzipInto(file, newFile.getPath(), instance.context, new AgreementLogger(), "user manual");
                                    instance.getManualVersionPrefs().setValue(manualVersion);
                                    FilesKt.deleteRecursively(instance.getManualFile(storedVersion));
                                    indexHtml = AppUtils2.findIndexHtml(newFile);
                                    if (file != null) {
                                        file.delete();
                                    }
                                } catch (Throwable e) {
                                    if (file != null) {
                                        file.delete();
                                    }
                                    throw e;
                                }
                            } catch (IOException e) {
                                Logger2.error(e, "Labeling server error: getUserManualSynchronous()");
                                if (storedVersion == null) {
                                    throw new NetworkErrorException(e);
                                }
                                if (file != null) {
                                    file.delete();
                                }
                                indexHtml = AppUtils2.findIndexHtml(instance.getManualFile(storedVersion));
                            } catch (NetworkErrorException e) {
                                if (storedVersion == null) {
                                    throw e;
                                }
                                Logger2.error(e, "Error downloading updated manual, falling back to previous version");
                                if (file != null) {
                                    file.delete();
                                }
                                indexHtml = AppUtils2.findIndexHtml(instance.getManualFile(storedVersion));
                            }
                            return indexHtml;
                        }
                    } else {
                        return AppUtils2.findIndexHtml(instance.getManualFile(storedVersion));
                    }
                }
            default:
                {
                    ChecksummedRecord newPen = (PenEntity) this.target;
                    // The checksum is recomputed before insertion so the stored row carries a CRC
                    // that matches its final field values.
                    newPen.updateCrc();
                    PenRepository penRepository = (PenRepository) this.argument;
                    int createPen = penRepository.penEntityDao.create((PenEntity) newPen);
                    PenScanResults scanResults = (PenScanResults) this.extra;
                    // A create result of 0 means no row was inserted. This is treated as a
                    // duplicate serial and reported as a PenException with code 2, and then no
                    // event is logged.
                    if (createPen == 0) {
                        throw new PenException("Pen with serial " + scanResults.penData.getSerialNumber() + " already exists", 2);
                    }
                    PenRepository.logPenEvent(penRepository, "pen_added", scanResults.penData, null, 0, 0, 28);
                    // Kotlin's Unit is returned so the callable has a non-null result for Kotlin
                    // callers.
                    return Unit.INSTANCE;
                }
        }
    }
}
