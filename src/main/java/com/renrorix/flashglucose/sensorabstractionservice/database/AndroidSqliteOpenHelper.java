/*
 * Bridges ORMLite to Android's SQLite open helper: the framework calls onCreate once, when the
 * database file does not exist yet, and onCreate then builds one table for each entity class in
 * TABLES through ORMLite's TableUtils.
 */
package com.renrorix.flashglucose.sensorabstractionservice.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.io.File;
import java.sql.SQLException;

/**
 * Opens the sensor database file in the given directory (the app's database directory when none
 * is given) and creates its tables.
 */
public class AndroidSqliteOpenHelper extends OrmLiteSqliteOpenHelper {

    /**
     * A bare file name; the constructor joins it to databaseDir when one is given, so a directory
     * d gives d/sas.db.
     */
    private static final String DATABASE_NAME = "sas.db";

    /**
     * Handed to the framework, which compares it with the version stored in an existing file to
     * decide whether onUpgrade runs.
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * Entity classes whose tables onCreate builds, in this order; a new entity class must be added
     * here, or freshly created databases will have no table for it.
     */
    private static final Class<?>[] TABLES = {
        UserEntity.class,
        SensorEntity.class,
        RealTimeReadingEntity.class,
        RealTimeErrorEntity.class,
        HistoricReadingEntity.class,
        HistoricErrorEntity.class,
        CurrentReadingEntity.class,
        CurrentErrorEntity.class,
        RawScanEntity.class,
        RawStreamingEntity.class,
        SensorSelectionRangeEntity.class
    };

    public AndroidSqliteOpenHelper(final String databaseDir, final Context context) {
        // The null third argument selects the default cursor factory.
        super(context,
              databaseDir == null ? DATABASE_NAME : new File(databaseDir, DATABASE_NAME).getPath(),
              null,
              DATABASE_VERSION);
    }

    @Override
    public void onCreate(final SQLiteDatabase database, final ConnectionSource connectionSource) {
        try {
            // onCreate's signature cannot declare the checked SQLException, so a failure on any
            // table is wrapped in a RuntimeException that reaches whoever opened the database.
            for (final Class<?> table : TABLES) {
                TableUtils.createTable(connectionSource, table);
            }
        } catch (final SQLException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(final SQLiteDatabase database,
                          final ConnectionSource connectionSource,
                          final int oldVersion,
                          final int newVersion) {
    }
}
