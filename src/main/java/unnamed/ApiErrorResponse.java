/*
 * Holds an error reason and an optional numeric status that Gson maps from the JSON keys "reason"
 * and "status", and writes both to an Android Parcel. Whatever reads the parcel back must read the
 * fields in the same order and layout that writeToParcel writes them.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Intrinsics;

public final class ApiErrorResponse implements Parcelable {
    public static final Parcelable.Creator<ApiErrorResponse> CREATOR = new ParcelableCreatorFactory(12);

    @SerializedName("reason")
    private final String reason;

    @SerializedName("status")
    private final Integer status;

    public ApiErrorResponse(String message, Integer status) {
        this.status = status;
        this.reason = message;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public final Integer getStatus() {
        return this.status;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        Integer num = this.status;
        // A null status is written as a single 0; a non-null status is written as a 1 flag
        // followed by its value. For example, 404 becomes the ints 1, 404 and null becomes just 0,
        // so a reader must check the flag before it reads a value.
        int i2 = 0;
        if (num != null) {
            parcel.writeInt(1);
            i2 = num.intValue();
        }
        parcel.writeInt(i2);
        parcel.writeString(this.reason);
    }
}
