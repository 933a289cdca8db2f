/*
 * One Creator class serves several Parcelable types, chosen by the kind passed in. Only kinds 3
 * and 12 are handled, and any other kind throws in both methods. Each case must read fields in
 * exactly the order and form its writeToParcel wrote them; otherwise every later field is read
 * from the wrong place.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.torvodor.app.agreements.models.AgreementModel;

/**
 * Kind selects the Parcelable the creator rebuilds.
 */
public final class ParcelableCreatorFactory implements Parcelable.Creator {
    public final int kind;

    public ParcelableCreatorFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        switch (this.kind) {
            // Booleans travel as ints, and only 1 reads back as true. Enums travel as their names
            // for valueOf, which throws on a name it does not know.
            case 3:
                // Read in the order AgreementModel.writeToParcel writes.
                return new AgreementModel(ConsentType.valueOf(parcel.readString()), ConsentState.valueOf(parcel.readString()),
                        parcel.readInt(), parcel.readString(), parcel.readInt(), parcel.readInt() == 1, parcel.readInt() == 1,
                        parcel.readInt() == 1, parcel.readInt() == 1, parcel.readInt() == 1, parcel.readInt() == 1,
                        parcel.readInt() == 1, DeclineAction.valueOf(parcel.readString()), parcel.readString(), parcel.readString());
            case 12:
                // The status is preceded by a presence flag, as ApiErrorResponse.writeToParcel writes it.
                Integer status = parcel.readInt() == 0 ? null : parcel.readInt();
                // The message string was written after the status, so it is read last.
                return new ApiErrorResponse(parcel.readString(), status);
            default:
                throw new IllegalArgumentException("No creator of kind " + this.kind);
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (this.kind) {
            case 3:
                return new AgreementModel[size];
            case 12:
                return new ApiErrorResponse[size];
            default:
                throw new IllegalArgumentException("No creator of kind " + this.kind);
        }
    }
}
