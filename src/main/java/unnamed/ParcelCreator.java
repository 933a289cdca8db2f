/*
 * Rebuilds Parcelable objects from a Parcel for many unrelated types: media-session compat
 * classes, navigation and fragment argument holders, saved view state, and insulin-pen and note
 * records. One creator class serves all of them, and the int chosen at construction picks the
 * type. createFromParcel reads fields in a fixed order that must match the order the type wrote
 * them, then builds the object. newArray makes a typed array for the same kind. Nested values such
 * as pen data, pen entities and colours are read by calling those types' own CREATOR objects on
 * the same Parcel, so the read position moves on through the nested data.
 */
package unnamed;

import android.graphics.Bitmap;
import android.media.MediaDescription;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.RatingCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.ParcelableVolumeInfo;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.versionedparcelable.ParcelImpl;

import com.renrorix.flashglucose.sensorabstractionservice.CurrentGlucose;
import com.renrorix.flashglucose.sensorabstractionservice.RealTimeGlucose;
import com.jaldalin.penabstractionservice.constants.PenDoseErrors;
import com.jaldalin.penabstractionservice.constants.PenScanErrors;
import com.jaldalin.penabstractionservice.nfc.results.PenData;
import com.jaldalin.penabstractionservice.nfc.results.PenDose;
import com.jaldalin.penabstractionservice.nfc.results.PenScanResults;
import com.torvodor.app.database.NoteEntity;
import com.torvodor.app.database.pas.PenDoseEntity;
import com.torvodor.app.database.pas.PenEntity;
import com.torvodor.app.insulinpens.models.InsulinType;
import com.torvodor.app.insulinpens.models.PenColor;
import com.torvodor.app.insulinpens.models.PenInfo;
import com.torvodor.app.insulinpens.models.PenValues;
import com.torvodor.app.types.CarbohydrateUnit;
import com.torvodor.app.types.DoseType;
import com.torvodor.app.types.ExerciseType;
import com.torvodor.app.types.FoodType;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

/**
 * Each instance stands for exactly one Parcelable type, so a type's CREATOR field holds a
 * ParcelCreator built with that type's number. The two methods below must keep the same
 * number-to-type mapping.
 */
public final class ParcelCreator implements Parcelable.Creator {
    /**
     * Selects the branch in both createFromParcel and newArray. Values 0 to 28 map to specific
     * types; any other value, negative ones included, falls to the default branch and produces
     * support-library ResultReceivers.
     */
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    /**
     * Each branch reads only the bytes its type wrote, in the writer's order. Reading one field
     * too many or too few shifts every later read, including reads of nested objects and of
     * whatever follows in the same Parcel.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.kind) {
            case 0:
                // The framework MediaDescription is read first, and its fields are copied into the
                // compat description. The framework CREATOR's result is checked for null before
                // use.
                Object createFromParcel = MediaDescription.CREATOR.createFromParcel(parcel);
                MediaDescriptionCompat mediaDescriptionCompat = null;
                if (createFromParcel != null) {
                    MediaDescription mediaDescription = (MediaDescription) createFromParcel;
                    String mediaId = mediaDescription.getMediaId();
                    CharSequence title = mediaDescription.getTitle();
                    CharSequence subtitle = mediaDescription.getSubtitle();
                    CharSequence description = mediaDescription.getDescription();
                    Bitmap iconBitmap = mediaDescription.getIconBitmap();
                    Uri iconUri = mediaDescription.getIconUri();
                    Bundle extras = mediaDescription.getExtras();
                    Uri mediaUri = null;
                    if (extras != null) {
                        // The class loader is set before getParcelable so that parcelables stored
                        // in the extras are resolved with the support library's loader.
                        extras.setClassLoader(MediaSessionCompat.class.getClassLoader());
                        mediaUri = (Uri) extras.getParcelable("android.support.v4.media.description.MEDIA_URI");
                    }
                    // The compat writer can store the media URI and a null-bundle marker inside
                    // the extras. If the bundle holds exactly those two keys, the original extras
                    // were null and null is restored. Example: {MEDIA_URI, NULL_BUNDLE_FLAG}
                    // becomes null, but {MEDIA_URI, "k"} has both helper keys removed and keeps
                    // {"k"}.
                    if (mediaUri != null) {
                        if (!extras.containsKey("android.support.v4.media.description.NULL_BUNDLE_FLAG") || extras.size() != 2) {
                            extras.remove("android.support.v4.media.description.MEDIA_URI");
                            extras.remove("android.support.v4.media.description.NULL_BUNDLE_FLAG");
                        } else {
                            extras = null;
                        }
                    }
                    // If the extras carried no URI, the URI the framework description itself
                    // exposes is used instead.
                    if (mediaUri == null) {
                        mediaUri = mediaDescription.getMediaUri();
                    }
                    mediaDescriptionCompat = new MediaDescriptionCompat(mediaId, title, subtitle, description, iconBitmap, iconUri, extras, mediaUri);
                    // The framework object is kept on the compat wrapper, so it can be handed back
                    // later without being rebuilt.
                    mediaDescriptionCompat.descriptionFwk = createFromParcel;
                }
                return mediaDescriptionCompat;

            case 1:
                return new MediaMetadataCompat(parcel);

            case 2:
                return new MediaSessionCompat.QueueItem(parcel);

            case 3:
                // The framework ResultReceiver is read first and then wrapped. The wrapper gets no
                // other state.
                ResultReceiver createFromParcel2 = ResultReceiver.CREATOR.createFromParcel(parcel);
                MediaSessionCompat.ResultReceiverWrapper mediaSessionCompat$ResultReceiverWrapper = new MediaSessionCompat.ResultReceiverWrapper();
                mediaSessionCompat$ResultReceiverWrapper.resultReceiver = createFromParcel2;
                return mediaSessionCompat$ResultReceiverWrapper;

            case 4:
                // A null class loader makes the Parcel use its default loader for the wrapped
                // token parcelable.
                Parcelable readParcelable = parcel.readParcelable(null);
                MediaSessionCompat.Token mediaSessionCompat$Token = new MediaSessionCompat.Token(readParcelable);
                return mediaSessionCompat$Token;

            case 5:
                // Java evaluates arguments left to right, so the first int in the stream becomes
                // the first argument. For a stream of 3 then 7, the call is create(3, 7).
                return SizedPair.create(parcel.readInt(), parcel.readInt());

            case 6:
                Intrinsics.checkNotNullParameter(parcel, "inParcel");
                return new InParcelReader(parcel);

            case 7:
                // A version int comes before the nested parcelable. The nested value is resolved
                // with this class's loader.
                ParcelableHolder holder = new ParcelableHolder();
                holder.version = parcel.readInt();
                holder.value = (ParcelableValue) parcel.readParcelable(ParcelableHolder.class.getClassLoader());
                return holder;

            case 8:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // The int is read only to move past it; every call returns the same shared
                // instance.
                parcel.readInt();
                return EmptyParcelable.instance;

            case 9:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                Integer valueOf;
                // A leading presence int guards the optional value. For a stream of 1, 42, the
                // value is 42; for a stream starting with 0, the value is null and no value int is
                // read, so the bundle is read next.
                if (parcel.readInt() == 0) {
                    valueOf = null;
                } else {
                    valueOf = Integer.valueOf(parcel.readInt());
                }
                return new IntBundleParcel(valueOf, parcel.readBundle(IntBundleParcel.class.getClassLoader()));

            case 10:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                Integer valueOf2;
                // Same presence-flag pattern for the optional id. The two ints after it become
                // booleans, where any nonzero value means true.
                if (parcel.readInt() == 0) {
                    valueOf2 = null;
                } else {
                    valueOf2 = Integer.valueOf(parcel.readInt());
                }
                return new PopBackStackInGraphDestination(valueOf2, parcel.readInt() != 0, parcel.readInt() != 0);

            case 11:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // An int followed by a Bundle, with the bundle resolved through this class's
                // loader.
                return new StartFragmentArgs(parcel.readInt(), parcel.readBundle(StartFragmentArgs.class.getClassLoader()));

            case 12:
                // The constructor consumes its own part of the Parcel first, so the count must be
                // read after it.
                CountedParcel countedParcel = new CountedParcel(parcel);
                countedParcel.count = parcel.readInt();
                return countedParcel;

            case 13:
                // isAssociatedToScan starts as false and is set again from the stream further
                // down. The read order below mirrors the note's writer field for field.
                NoteEntity noteEntity = new NoteEntity();
                noteEntity.isAssociatedToScan = false;
                noteEntity.realtimeGlucose = (RealTimeGlucose) parcel.readParcelable(RealTimeGlucose.class.getClassLoader());
                noteEntity.currentGlucose = (CurrentGlucose) parcel.readParcelable(CurrentGlucose.class.getClassLoader());
                noteEntity.realtimeGlucoseRecordId = parcel.readInt();
                noteEntity.currentGlucoseRecordId = parcel.readInt();
                noteEntity.currentGlucoseTimestampUTC = parcel.readLong();
                noteEntity.noteId = parcel.readInt();
                noteEntity.timestampUTC = parcel.readLong();
                noteEntity.timeZoneLocal = parcel.readString();
                // readValue carries its own type tag, so these boxed or enum fields can come back
                // null without a separate presence flag.
                noteEntity.foodType = (FoodType) parcel.readValue(FoodType.class.getClassLoader());
                noteEntity.foodCarbs = (Double) parcel.readValue(Double.class.getClassLoader());
                // The carbohydrate unit travels as an int and is mapped back through
                // CarbohydrateUnit.deserializeValue.
                noteEntity.carbUnit = CarbohydrateUnit.deserializeValue(parcel.readInt());
                noteEntity.exerciseIntensity = (ExerciseType) parcel.readValue(ExerciseType.class.getClassLoader());
                noteEntity.exerciseMinutes = parcel.readInt();
                noteEntity.comment = parcel.readString();
                noteEntity.fastInsulinDose = (Double) parcel.readValue(Double.class.getClassLoader());
                noteEntity.slowInsulinDose = (Double) parcel.readValue(Double.class.getClassLoader());
                noteEntity.penDoseEntity = (PenDoseEntity) parcel.readValue(PenDoseEntity.class.getClassLoader());
                // Only the value 1 counts as true here, so 2 would read as false. Many later
                // branches treat any nonzero value as true instead.
                noteEntity.isAssociatedToScan = parcel.readInt() == 1;
                noteEntity.servingSize = (Float) parcel.readValue(Float.class.getClassLoader());
                noteEntity.doseType = (DoseType) parcel.readValue(DoseType.class.getClassLoader());
                return noteEntity;

            case 14:
                // As with the note flag, only 1 means true.
                return new ParcelableBoolean(parcel.readInt() == 1);

            case 15:
                return ParcelImpl.CREATOR.createFromParcel(parcel);

            case 16:
                // Five ints, read in the fixed order volume type, control type, max volume,
                // current volume, audio stream.
                ParcelableVolumeInfo parcelableVolumeInfo = new ParcelableVolumeInfo();
                parcelableVolumeInfo.volumeType = parcel.readInt();
                parcelableVolumeInfo.controlType = parcel.readInt();
                parcelableVolumeInfo.maxVolume = parcel.readInt();
                parcelableVolumeInfo.currentVolume = parcel.readInt();
                parcelableVolumeInfo.audioStream = parcel.readInt();
                return parcelableVolumeInfo;

            case 17:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // An int, four strings and a trailing int, passed to the constructor in stream
                // order.
                return new PenColor(parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt());

            case 18:
                Intrinsics.checkNotNullParameter(parcel, "in");
                long readLong = parcel.readLong();
                String readString = parcel.readString();
                String readString2 = parcel.readString();
                String readString3 = parcel.readString();
                String readString4 = parcel.readString();
                String readString5 = parcel.readString();
                String readString6 = parcel.readString();
                int readInt = parcel.readInt();
                long readLong2 = parcel.readLong();
                String readString7 = parcel.readString();
                String readString8 = parcel.readString();
                String readString9 = parcel.readString();
                String readString10 = parcel.readString();
                // The single boolean field travels as an int, where nonzero means true.
                boolean z = parcel.readInt() != 0;
                String readString11 = parcel.readString();
                String readString12 = parcel.readString();
                PenData penData = new PenData(readLong, readString, readString2, readString3, readString4, readString5, readString6, readInt, readLong2, readString7, readString8, readString9, readString10, z, readString11, readString12);
                return penData;

            case 19:
                Intrinsics.checkNotNullParameter(parcel, "in");
                int readInt2 = parcel.readInt();
                long readLong3 = parcel.readLong();
                float readFloat = parcel.readFloat();
                int readInt3 = parcel.readInt();
                long readLong4 = parcel.readLong();
                long readLong5 = parcel.readLong();
                String readString13 = parcel.readString();
                String readString14 = parcel.readString();
                String readString15 = parcel.readString();
                int readInt4 = parcel.readInt();
                boolean z2 = parcel.readInt() != 0;
                ArrayList arrayList2;
                // A presence int comes before the error list; when it is zero the list is null and
                // no count is read. The loop tests the count before counting down, so a count of 2
                // adds exactly two entries and a count of 0 adds none.
                if (parcel.readInt() != 0) {
                    int readInt5 = parcel.readInt();
                    ArrayList arrayList = new ArrayList(readInt5);
                    while (true) {
                        int i5 = readInt5 - 1;
                        if (readInt5 == 0) {
                            break;
                        }
                        // Errors travel by enum name. A name that PenDoseErrors does not define
                        // throws IllegalArgumentException, and a null name throws
                        // NullPointerException.
                        arrayList.add(Enum.valueOf(PenDoseErrors.class, parcel.readString()));
                        readInt5 = i5;
                    }
                    arrayList2 = arrayList;
                } else {
                    arrayList2 = null;
                }
                // The nested pen data has its own presence flag and is read by PenData's creator.
                // The two boolean ints at the end of the constructor call are read only after it,
                // because arguments are evaluated left to right.
                PenData penData2 = parcel.readInt() != 0 ? (PenData) PenData.CREATOR.createFromParcel(parcel) : null;
                PenDose penDose = new PenDose(readInt2, readLong3, readFloat, readInt3, readLong4, readLong5, readString13, readString14, readString15, readInt4, z2, arrayList2, penData2, parcel.readInt() != 0, parcel.readInt() != 0);
                return penDose;

            case 20:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                int readInt6 = parcel.readInt();
                long readLong6 = parcel.readLong();
                int readInt7 = parcel.readInt();
                long readLong7 = parcel.readLong();
                long readLong8 = parcel.readLong();
                String readString16 = parcel.readString();
                String readString17 = parcel.readString();
                String readString18 = parcel.readString();
                float readFloat2 = parcel.readFloat();
                String readString19 = parcel.readString();
                String readString20 = parcel.readString();
                // Four of the ints that follow are booleans, where nonzero means true. readInt8,
                // between them, is an ordinary int field.
                boolean z3 = parcel.readInt() != 0;
                boolean z4 = parcel.readInt() != 0;
                boolean z5 = parcel.readInt() != 0;
                int readInt8 = parcel.readInt();
                boolean z6 = parcel.readInt() != 0;
                String readString21 = parcel.readString();
                String readString22 = parcel.readString();
                // Unlike the earlier presence flags, this one tests for zero. The nested entity
                // comes before the final boolean, which is read last as the constructor's trailing
                // argument.
                PenEntity penEntity = parcel.readInt() == 0 ? null : (PenEntity) PenEntity.CREATOR.createFromParcel(parcel);
                PenDoseEntity penDoseEntity = new PenDoseEntity(readInt6, readLong6, readInt7, readLong7, readLong8, readString16, readString17, readString18, readFloat2, readString19, readString20, z3, z4, z5, readInt8, z6, readString21, readString22, penEntity, parcel.readInt() != 0);
                return penDoseEntity;

            case 21:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                int readInt9 = parcel.readInt();
                long readLong9 = parcel.readLong();
                long readLong10 = parcel.readLong();
                long readLong11 = parcel.readLong();
                String readString23 = parcel.readString();
                // These two ints, and the one after the string run, are read only to keep the
                // position in step; the constructor never receives them.
                parcel.readInt();
                parcel.readInt();
                String readString24 = parcel.readString();
                String readString25 = parcel.readString();
                String readString26 = parcel.readString();
                String readString27 = parcel.readString();
                String readString28 = parcel.readString();
                String readString29 = parcel.readString();
                String readString30 = parcel.readString();
                String readString31 = parcel.readString();
                String readString32 = parcel.readString();
                String readString33 = parcel.readString();
                parcel.readInt();
                String readString34 = parcel.readString();
                PenEntity penEntity2 = new PenEntity(readInt9, readLong9, readLong10, readLong11, readString23, readString24, readString25, readString26, readString27, readString28, readString29, readString30, readString31, readString32, readString33, readString34);
                return penEntity2;

            case 22:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                String readString35 = parcel.readString();
                String readString36 = parcel.readString();
                String readString37 = parcel.readString();
                String readString38 = parcel.readString();
                String readString39 = parcel.readString();
                int readInt12 = parcel.readInt();
                // The colour list is length-prefixed. A negative count makes the ArrayList
                // constructor throw IllegalArgumentException before any colour is read.
                ArrayList arrayList3 = new ArrayList(readInt12);
                for (int i6 = 0; i6 != readInt12; i6++) {
                    arrayList3.add(PenColor.CREATOR.createFromParcel(parcel));
                }
                // After the list comes an optional single colour guarded by its own presence int.
                PenColor penColor = parcel.readInt() == 0 ? null : (PenColor) PenColor.CREATOR.createFromParcel(parcel);
                PenInfo penInfo = new PenInfo(readString35, readString36, readString37, readString38, readString39, arrayList3, penColor);
                return penInfo;

            case 23:
                Intrinsics.checkNotNullParameter(parcel, "in");
                boolean z8 = parcel.readInt() != 0;
                // The error enum comes back by name with no presence flag, so a missing or unknown
                // name throws instead of producing null.
                PenScanErrors valueOf3 = PenScanErrors.valueOf(parcel.readString());
                String readString40 = parcel.readString();
                // The narrowing cast keeps only the low 16 bits. For example, 70000 becomes 4464,
                // and values from 0 to 32767 pass through unchanged.
                short readInt13 = (short) parcel.readInt();
                // Pen data here has no presence flag and is always read. In the dose branch above,
                // the same field is optional.
                PenData penData3 = (PenData) PenData.CREATOR.createFromParcel(parcel);
                ArrayList arrayList4;
                // The dose list uses the same presence flag and countdown loop as the dose error
                // list. Each element is read by PenDose's creator, so the nested pen data inside
                // each dose is consumed too.
                if (parcel.readInt() != 0) {
                    int readInt14 = parcel.readInt();
                    arrayList4 = new ArrayList(readInt14);
                    while (true) {
                        int i7 = readInt14 - 1;
                        if (readInt14 == 0) {
                            break;
                        }
                        arrayList4.add((PenDose) PenDose.CREATOR.createFromParcel(parcel));
                        readInt14 = i7;
                    }
                } else {
                    arrayList4 = null;
                }
                PenScanResults penScanResults = new PenScanResults(z8, valueOf3, readString40, readInt13, penData3, arrayList4);
                return penScanResults;

            case 24:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Three length-prefixed lists follow one another, pen infos, then colours, then
                // insulin types, each read by its element type's creator. A trailing int gives the
                // boolean, where nonzero means true.
                int readInt15 = parcel.readInt();
                ArrayList arrayList5 = new ArrayList(readInt15);
                int i8 = 0;
                while (i8 != readInt15) {
                    arrayList5.add(PenInfo.CREATOR.createFromParcel(parcel));
                    i8++;
                }
                int readInt16 = parcel.readInt();
                ArrayList arrayList6 = new ArrayList(readInt16);
                int i9 = 0;
                while (i9 != readInt16) {
                    arrayList6.add(PenColor.CREATOR.createFromParcel(parcel));
                    i9++;
                }
                int readInt17 = parcel.readInt();
                ArrayList arrayList7 = new ArrayList(readInt17);
                for (int i10 = 0; i10 != readInt17; i10++) {
                    arrayList7.add(InsulinType.CREATOR.createFromParcel(parcel));
                }
                PenValues penValues = new PenValues(arrayList5, arrayList6, arrayList7, parcel.readInt() != 0);
                return penValues;

            case 25:
                return new PlaybackStateCompat(parcel);

            case 26:
                return new ViewSavedState(parcel);

            case 27:
                // The rating style int comes before the float value, in that exact order.
                return new RatingCompat(parcel.readInt(), parcel.readFloat());

            case 28:
                // The constructor reads its own part first. Then come a long timestamp and an int
                // flag, where only 1 means true.
                TimedParcel timedParcel = new TimedParcel(parcel);
                timedParcel.timestamp = parcel.readLong();
                timedParcel.flag = parcel.readInt() == 1;
                return timedParcel;

            default:
                // The compat result receiver reads its remote receiver's binder.
                return android.support.v4.os.ResultReceiver.CREATOR.createFromParcel(parcel);
        }
    }

    /**
     * Returns an array of the same type that createFromParcel makes for this kind. The length i is
     * passed straight to the array allocation, so a negative length throws
     * NegativeArraySizeException.
     */
    @Override
    public final Object[] newArray(int i) {
        switch (this.kind) {
            case 0:
                return new MediaDescriptionCompat[i];
            case 1:
                return new MediaMetadataCompat[i];
            case 2:
                return new MediaSessionCompat.QueueItem[i];
            case 3:
                return new MediaSessionCompat.ResultReceiverWrapper[i];
            case 4:
                return new MediaSessionCompat.Token[i];
            case 5:
                return new SizedPair[i];
            case 6:
                return new InParcelReader[i];
            case 7:
                return new ParcelableHolder[i];
            case 8:
                return new EmptyParcelable[i];
            case 9:
                return new IntBundleParcel[i];
            case 10:
                return new PopBackStackInGraphDestination[i];
            case 11:
                return new StartFragmentArgs[i];
            case 12:
                return new CountedParcel[i];
            case 13:
                return new NoteEntity[i];
            case 14:
                return new ParcelableBoolean[i];
            case 15:
                return new ParcelImpl[i];
            case 16:
                return new ParcelableVolumeInfo[i];
            case 17:
                return new PenColor[i];
            case 18:
                return new PenData[i];
            case 19:
                return new PenDose[i];
            case 20:
                return new PenDoseEntity[i];
            case 21:
                return new PenEntity[i];
            case 22:
                return new PenInfo[i];
            case 23:
                return new PenScanResults[i];
            case 24:
                return new PenValues[i];
            case 25:
                return new PlaybackStateCompat[i];
            case 26:
                return new ViewSavedState[i];
            case 27:
                return new RatingCompat[i];
            case 28:
                return new TimedParcel[i];
            // Matches the default branch of createFromParcel, so any kind outside 0 to 28 stays
            // paired with the support-library ResultReceiver.
            default:
                return new android.support.v4.os.ResultReceiver[i];
        }
    }
}
