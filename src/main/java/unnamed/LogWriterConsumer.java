/*
 * Runs one of two deferred tasks as an RxJava consumer, chosen by the kind passed in with its
 * target. Kind 0 treats the target as a FileLogTree and flushes its queued entries to disk,
 * pruning old log files and moving to a new file by size. Any other kind treats the accepted value
 * as a failure from a LicenseCheckJob target. Hard failures go to the open check screen, and other
 * failures reschedule the job with a growing delay kept in the job's static retry counter.
 */
package unnamed;

import android.content.Context;

import com.torvodor.app.core.AppError;

import com.torvodor.app.jobs.LicenseCheckJob;
import com.torvodor.app.ui.common.LicenseCheckActivity;

import io.reactivex.rxjava3.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

public final class LogWriterConsumer implements Consumer {
    /**
     * Selects the branch in accept: 0 flushes logs and every other value runs the license-failure
     * handling, so the target's type must match the kind.
     */
    public final int kind;
    public final Object target;

    public LogWriterConsumer(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object obj) throws IOException {
        Object obj2 = this.target;
        switch (this.kind) {
            case 0: {
                ArrayList<LogEntry> entries = new ArrayList<>();
                FileLogTree tree = (FileLogTree) obj2;
                // The queue is copied into a local list and then cleared, so entries added later
                // wait for the next flush; an empty copy skips all file work.
                CollectionsKt.toCollection(tree.pendingEntries, entries);
                tree.pendingEntries.clear();
                if (entries.size() != 0) {
                    String folderPath = tree.logDirectory;
                    File folder = new File(folderPath);
                    if (!folder.exists()) {
                        // mkdirs also creates missing parent folders, so the listing below has a
                        // folder to read.
                        folder.mkdirs();
                    }
                    // listFiles returns null when the path is not a readable directory, which the
                    // null check covers.
                    File[] files = new File(folderPath).listFiles();
                    if (files != null) {
                        for (File file : files) {
                            // The name without its last extension must parse with
                            // LOG_TIMESTAMP_FORMAT; a name without a dot is parsed whole, and a
                            // name that doesn't fit the format makes LocalDateTime.parse throw,
                            // which ends this flush.
                            String name = file.getName();
                            // Remove log files older than 48 hours
                            if (LocalDateTime.parse(StringsKt.substringBeforeLast(name, ".", name), FileLogTree.LOG_TIMESTAMP_FORMAT)
                                    .isBefore(LocalDateTime.now().minusHours(48L))) {
                                file.delete();
                            }
                        }
                    }
                    String currentPath = tree.logFileName;
                    File logFile;
                    if (currentPath != null) {
                        logFile = new File(currentPath);
                        // Start a new log file once the current one reaches the size limit
                        if (logFile.length() >= 1000000L) {
                            // The new path is stored on the tree for later flushes, while logFile
                            // in this call still refers to the file that was measured.
                            tree.logFileName = LogFileHelper.newLogFilePath(folderPath);
                        }
                    } else {
                        // With no current file, a new path is generated and used at once.
                        String newPath = tree.logFileName = LogFileHelper.newLogFilePath(folderPath);
                        logFile = new File(newPath);
                    }
                    if (!logFile.exists()) {
                        logFile.createNewFile();
                    }
                    Iterator<LogEntry> iterator = entries.iterator();
                    while (iterator.hasNext()) {
                        String line = iterator.next() + "\n";
                        Charset charset = Charsets.UTF_8;
                        // Each entry opens its own append-mode stream, so lines go after existing
                        // content and each stream is closed before the next one opens.
                        FileOutputStream stream = new FileOutputStream(logFile, true);
                        try {
                            stream.write(line.getBytes(charset));
                        } catch (Throwable e) {
                            try {
                                throw e;
                            } finally {
                                CloseableKt.closeFinally(stream, e);
                            }
                        }
                        CloseableKt.closeFinally(stream, null);
                    }
                }
                return;
            }
            default:
                Throwable throwable = (Throwable) obj;
                LicenseCheckJob licenseCheckJob = (LicenseCheckJob) obj2;
                // The throwable is mapped to an AppError.Reason, whose name is logged and which
                // picks one of three outcomes below.
                AppError.Reason errorKindA = AppError.Companion.toReason(throwable);
                Logger.error("Failed to validate app was installed via play store reason [%s]", errorKindA.name());
                // An invalid license is final: the active check screen, if one is open, gets a
                // failure result and no retry is scheduled.
                if (errorKindA == AppError.Reason.SYS_INVALID_LICENSE) {
                    LicenseCheckActivity licenseCheckActivity = LicenseCheckJob.activeActivity;
                    if (licenseCheckActivity != null) {
                        licenseCheckActivity.onLicenseChecked("Failure", Boolean.FALSE);
                        return;
                    }
                    return;
                }
                // Any reason other than invalid license or communication failure retries with
                // back-off.
                if (errorKindA != AppError.Reason.SYS_COMMUNICATION) {
                    Context context = licenseCheckJob.getApplicationContext();
                    // retryCount is static, so the delay grows across separate job runs: 0 becomes
                    // 60, then 120, 240, 480, 960 and 1920, and 3840 is clamped to 3600 seconds,
                    // where it stays.
                    int i = LicenseCheckJob.retryCount;
                    if (i == 0) {
                        LicenseCheckJob.retryCount = 60;
                    } else {
                        LicenseCheckJob.retryCount = i * 2;
                        if (i * 2 > 3600) {
                            LicenseCheckJob.retryCount = 3600;
                        }
                    }
                    long delaySeconds = LicenseCheckJob.retryCount;
                    Logger.debug("Reschedule the license check job for %d seconds", Long.valueOf(delaySeconds));
                    // Reschedules the job under the license_check_tag tag after the computed
                    // number of seconds and passes the failure along.
                    WorkJobs.rescheduleJob(
                        context,
                        LicenseCheckJob.class,
                        false,
                        "license_check_tag",
                        "licenseCheckJob failure",
                        throwable,
                        delaySeconds,
                        null);
                    return;
                }
                // Communication failures are reported to the open screen without rescheduling the
                // job.
                LicenseCheckActivity licenseCheckActivity2 = LicenseCheckJob.activeActivity;
                if (licenseCheckActivity2 != null) {
                    licenseCheckActivity2.onLicenseChecked("Communication failure", Boolean.FALSE);
                    return;
                }
                return;
        }
    }
}
