/*
 * Loads the emoji font in one task. It fetches the font list from the provider, keeps the first
 * font, builds its typeface, and reads the font file into metadata that is handed to onLoaded. A
 * bad status, a bad result code or any other failure goes to onFailed instead. The executor is
 * read once under the lock, so a later change affects only later loads.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;
import androidx.emoji2.text.MetadataRepo;

import java.io.InputStream;

/**
 * Fetches the emoji font from the font provider named by its request and builds its metadata; runs
 * on the executor set under the lock, or on the calling thread when none is set.
 */
public final class EmojiFontLoader extends FontMetadataLoader {
    public final Context context;
    public final FontRequest request;

    public EmojiFontLoader(Context context, FontRequest request) {
        this.context = context;
        this.request = request;
    }

    @Override
    public void load(FontCallbackRunnable callback) {
        java.util.concurrent.Executor runner;
        synchronized (lock) {
            runner = executor;
        }
        Runnable task = () -> {
            try {
                FontsContractCompat.FontFamilyResult result = FontsContractCompat.fetchFonts(context, null, request);
                // A non-OK status or an empty font list ends the load, with the status code in the
                // message.
                if (result.getStatusCode() != FontsContractCompat.FontFamilyResult.STATUS_OK || result.getFonts().length == 0) {
                    throw new RuntimeException("fetchFonts failed (" + result.getStatusCode() + ")");
                }
                // Only the first returned font is used.
                FontsContractCompat.FontInfo font = result.getFonts()[0];
                if (font.getResultCode() != FontsContractCompat.Columns.RESULT_CODE_OK) {
                    throw new RuntimeException("fetchFonts result is not OK. (" + font.getResultCode() + ")");
                }
                Typeface typeface = FontsContractCompat.buildTypeface(context, null, new FontsContractCompat.FontInfo[]{font});
                // The font file stream stays open while the metadata is built and is closed once
                // onLoaded returns.
                try (InputStream input = context.getContentResolver().openInputStream(font.getUri())) {
                    callback.onLoaded(MetadataRepo.create(typeface, input));
                }
            } catch (Throwable t) {
                // Because Throwable is caught, an error thrown by onLoaded itself also ends up in
                // onFailed.
                callback.onFailed(t);
            }
        };
        // Without an executor, the whole fetch runs on the caller's thread and blocks until the
        // callback has been called.
        if (runner != null) {
            runner.execute(task);
        } else {
            task.run();
        }
    }
}
