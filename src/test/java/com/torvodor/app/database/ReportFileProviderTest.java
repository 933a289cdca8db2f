/*
 * Writes a report PNG into the cache's reports folder and checks what the app's FileProvider
 * authority serves for it: a content URI, the image type, a display name equal to the report's
 * title, and the file's own bytes. The file's real name holds REPORT_NAME_SUFFIX plus
 * createTempFile's random part. The expected name "Daily patterns.png" therefore requires the
 * provider to leave out everything from that marker up to the extension.
 */
package com.torvodor.app.database;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.OpenableColumns;

import androidx.core.content.FileProvider;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The plain Application keeps the app's own start out of this test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReportFileProviderTest {

    @Test
    public void reportPngIsOfferedUnderItsTitle() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // FileProvider keeps each authority's roots in a static cache, which would still point at
        // an earlier test's cache directory.
        java.lang.reflect.Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map) cache.get(null)).clear();
        File dir = new File(context.getCacheDir(), "reports");
        // createTempFile needs the directory to exist already.
        dir.mkdirs();
        File file = File.createTempFile("Daily patterns" + TorvoDorReportsFileProvider.REPORT_NAME_SUFFIX, ".png", dir);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 4×4 bitmap is enough to write a genuine PNG stream, so the type and header checks
            // read real data.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        Uri uri = FileProvider.getUriForFile(context, "com.jaldalin.app.cn.fileprovider", file);
        assertEquals("content", uri.getScheme());
        assertEquals("image/png", context.getContentResolver().getType(uri));
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            // The provider's query answers with one row, and moveToFirst positions on it before
            // the column is read.
            cursor.moveToFirst();
            assertEquals("Daily patterns.png", cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            byte[] head = new byte[4];
            in.read(head);
            // These are the first bytes of the PNG signature, showing that the stream is the file
            // written above.
            assertArrayEquals(new byte[] {(byte) 0x89, 'P', 'N', 'G'}, head);
        }
    }
}
