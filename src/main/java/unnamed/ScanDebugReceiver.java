/*
 * Broadcast receiver for debug actions on the NFC scan statistics held in static fields of App.
 * The dump action writes the success, exception, failure and retry counts, the last exception text
 * and a timestamp as indented JSON to scan_report.json in the app's external Downloads files
 * folder. The reset action zeroes those counters and clears the last exception. Unrecognised or
 * null actions fall through to a debug log line. Any throwable, checked IO errors included, leaves
 * onReceive unchanged through rethrow.
 */
package unnamed;

import kotlin.text.Charsets;
import kotlin.io.CloseableKt;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.torvodor.app.core.App;

import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.regex.Pattern;

import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;

public final class ScanDebugReceiver extends BroadcastReceiver {

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        try {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(intent, "intent");
            Logger2.info("[NFC] Processing action [%s]", new Object[]{intent.getAction()});
            String action = intent.getAction();
            if(action != null) {
                switch(action) {
                    case "com.torvodor.app.scan_dump_info": {
                        Logger2.info("[NFC] dumping info: " + App.lastException);
                        // Each static counter is read once into a local, and the JSON below is
                        // built from these copies.
                        int successCount = App.successCount;
                        int exceptionCount = App.exceptionCount;
                        int failureCount = App.failureCount;
                        int successfulRetries = App.successfulRetries;
                        String lastException = App.lastException;
                        Pattern pattern = AppUtils2.VERSION_PATTERN;
                        // The report has a fixed name in the app-specific external Downloads
                        // directory. FileOutputStream opens without append, so each dump replaces
                        // the previous report.
                        String path = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/scan_report.json";
                        Logger2.debug("[scans] Saving to " + path);
                        JSONObject jsonObject = new JSONObject();
                        // Local wall-clock time with no zone, to the second.
                        DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
                        Intrinsics.checkNotNullExpressionValue(dateTimeFormatter, "ofPattern(\"yyyy-MM-dd HH:mm:ss\")");
                        jsonObject.put("time", LocalDateTime.now().format(dateTimeFormatter));
                        jsonObject.put("successCount", successCount);
                        jsonObject.put("exceptionCount", exceptionCount);
                        jsonObject.put("failureCount", failureCount);
                        jsonObject.put("successfulRetries", successfulRetries);
                        jsonObject.put("interruptedRetriesCount", 0);
                        // With no recorded exception the lastException key is left out entirely
                        // rather than written as null.
                        if(lastException != null) {
                            jsonObject.put("lastException", lastException);
                        }
                        File file = new File(path);
                        // The argument 4 pretty-prints the JSON with four-space indentation.
                        String json = jsonObject.toString(4);
                        Intrinsics.checkNotNullExpressionValue(json, "myJson.toString(4)");
                        byte[] bytes = json.getBytes(Charsets.UTF_8);
                        Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
                        FileOutputStream fileOutputStream = new FileOutputStream(file);
                        // Same pattern as Kotlin's use block. If the write fails, closeFinally
                        // closes the stream with the failure attached as a suppressed cause and
                        // the original is rethrown. On success the stream is closed with no cause.
                        try {
                            fileOutputStream.write(bytes);
                        }
                        catch(Throwable throwable) {
                            try {
                                throw throwable;
                            }
                            finally {
                                CloseableKt.closeFinally(fileOutputStream, throwable);
                            }
                        }
                        CloseableKt.closeFinally(fileOutputStream, null);
                        return;
                    }
                    case "com.torvodor.app.scan_reset": {
                        Logger2.info("[NFC] Time to reset scan counts");
                        // Reset does not touch any saved report file; the next dump reports zero
                        // counts and omits lastException.
                        App.successCount = 0;
                        App.failureCount = 0;
                        App.exceptionCount = 0;
                        App.successfulRetries = 0;
                        App.lastException = null;
                        return;
                    }
                    case "com.torvodor.app.scan_start_collecting": {
                        AppComponent appInjector = App.appComponent;
                        return;
                    }
                    case "com.torvodor.app.scan_stop_collecting": {
                        AppComponent appInjector = App.appComponent;
                        return;
                    }
                    default:
                        break;
                }
            }
            // Reached for a null action or for any action no case matches; every matched case
            // returns before this line.
            Logger2.debug("[NFC] Unknown adb action " + intent.getAction());
        } catch (Throwable undeclared) {
            // The catch wraps the whole handler. rethrow never returns normally, and the throw
            // keyword here only satisfies the compiler.
            throw rethrow(undeclared);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable object is thrown
        // unchanged, whatever its type.
        throw (T) thrown;
    }
}
