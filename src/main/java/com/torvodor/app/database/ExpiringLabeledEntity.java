/*
 * Holds a label and an expiry time for parcelable subclasses and persists both as ORMLite columns;
 * the final accessors mean every subclass reads and writes the same two fields.
 */
package com.torvodor.app.database;

import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;

import org.joda.time.DateTime;

public abstract class ExpiringLabeledEntity implements Parcelable {
    @Override
    public final int describeContents() {
        return 0;
    }

    public final DateTime getExpireDateTime() {
        return this.expireDateTime;
    }

    public final String getLabel() {
        return this.label;
    }

    public final void setExpireDateTime(final DateTime expireDateTime) {
        this.expireDateTime = expireDateTime;
    }

    public final void setLabel(final String label) {
        this.label = label;
    }

    @DatabaseField
    String label;

    /**
     * Stored in the expireTimeUTC column rather than under the field name.
     */
    @DatabaseField(columnName = "expireTimeUTC")
    DateTime expireDateTime;
}
