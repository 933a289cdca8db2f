/*
 * Formats the current local time with one of FileLogTree's two formatters and builds log file
 * paths from it.
 */
package unnamed;

import java.time.LocalDateTime;

/**
 * Timestamps and file names of the file log: a log line carries the FILE_TIMESTAMP_FORMAT time,
 * a log file is named by the LOG_TIMESTAMP_FORMAT time it was started (old files are pruned by
 * that name).
 */
public final class LogFileHelper {

    public static String currentTimestamp(boolean forFileName) {
        LocalDateTime now = LocalDateTime.now();
        return (forFileName ? FileLogTree.LOG_TIMESTAMP_FORMAT : FileLogTree.FILE_TIMESTAMP_FORMAT).format(now);
    }

    public static String newLogFilePath(String folderPath) {
        // folderPath is joined as it is, so it has to end with a separator. The path is the
        // folder, then the timestamp, then .log.
        return folderPath + currentTimestamp(true) + ".log";
    }
}
