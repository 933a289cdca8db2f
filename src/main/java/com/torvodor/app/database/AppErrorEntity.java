/*
 * An error event row with its codes and a time. create fills only the three codes, so extraInt
 * stays 0 and dateTime stays null until the time is set. getDateTime and getTimestamp both return
 * that same field.
 */
package com.torvodor.app.database;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.joda.time.DateTime;

/**
 * An error event for the event log and the upload; the store stamps dateTime when it is inserted.
 */
@DatabaseTable(tableName = "appErrors")
public class AppErrorEntity {
    @DatabaseField(generatedId = true)
    public int id;

    @DatabaseField
    public int errorCode;

    @DatabaseField
    public int extendedErrorCode;

    @DatabaseField
    public int dqValue;

    @DatabaseField
    public int extraInt;

    /**
     * Indexed for queries by time; null on an entity fresh from create.
     */
    @DatabaseField(columnName = "dateTime", index = true)
    public DateTime dateTime;

    public AppErrorEntity() {
    }

    /**
     * Sets only the three codes; the id comes from the insert.
     */
    public static AppErrorEntity create(int errorCode, int extendedErrorCode, int dqValue) {
        AppErrorEntity entity = new AppErrorEntity();
        entity.errorCode = errorCode;
        entity.extendedErrorCode = extendedErrorCode;
        entity.dqValue = dqValue;
        return entity;
    }

    public final int getId() {
        return id;
    }

    public final int getErrorCode() {
        return errorCode;
    }

    public final int getExtendedErrorCode() {
        return extendedErrorCode;
    }

    public final int getDqValue() {
        return dqValue;
    }

    public final int getExtraInt() {
        return extraInt;
    }

    public final DateTime getDateTime() {
        return dateTime;
    }

    /**
     * The same value as getDateTime, including null before the time is stamped.
     */
    public final DateTime getTimestamp() {
        return dateTime;
    }
}
