/*
 * Serves files through FileProvider, but every query result comes back wrapped in
 * ReportFileNameCursor.
 */
package com.torvodor.app.database;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import androidx.core.content.FileProvider;

import unnamed.ReportFileNameCursor;

/**
 * Serves the shared report images and log archives. A report file is written as
 * "title" + REPORT_NAME_SUFFIX + random digits + ".png"; the name other apps see is the title
 * with the extension.
 */
public class TorvoDorReportsFileProvider extends FileProvider {
    public static final String NAME_SEPARATOR = "__";
    /**
     * This refers to NAME_SEPARATOR, so the two constants always hold the same value.
     */
    public static final String REPORT_NAME_SUFFIX = NAME_SEPARATOR;

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The cast throws ClassCastException if the superclass query returns any other Cursor
        // type.
        return new ReportFileNameCursor(this, (MatrixCursor) super.query(uri, projection, selection, selectionArgs, sortOrder));
    }
}
