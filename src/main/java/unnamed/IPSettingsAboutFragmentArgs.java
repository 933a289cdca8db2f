/*
 * Holds five pen detail strings as navigation arguments. fromBundle rebuilds an instance from a
 * Bundle, and equals, hashCode and toString give it value semantics over all five fields, in the
 * same field order the constructor takes.
 */
package unnamed;

import android.os.Bundle;
import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.NavArgs;

public final class IPSettingsAboutFragmentArgs implements NavArgs {
    public static final ArgsCompanion Companion = new ArgsCompanion();
    /**
     * Each of the five fields may be null, since fromBundle accepts a key that is present but
     * mapped to null.
     */
    public final String penModel;
    public final String penSerialNumber;
    public final String penManufacturer;
    public final String penSWRevision;
    public final String penSpecification;

    public IPSettingsAboutFragmentArgs(
            String penModel,
            String penSerialNumber,
            String penManufacturer,
            String penSWRevision,
            String penSpecification) {
        this.penModel = penModel;
        this.penSerialNumber = penSerialNumber;
        this.penManufacturer = penManufacturer;
        this.penSWRevision = penSWRevision;
        this.penSpecification = penSpecification;
    }

    public static final IPSettingsAboutFragmentArgs fromBundle(Bundle bundle) {
        // Setting this class's loader before any read lets the Bundle unparcel its contents with
        // the app's classes.
        bundle.setClassLoader(IPSettingsAboutFragmentArgs.class.getClassLoader());
        String penModel;
        // Presence is tested with containsKey, not by null value. A missing key throws, while a
        // key mapped to null gives a null field. The keys are checked in field order, so when
        // several are missing the message names penModel first.
        if (bundle.containsKey("penModel")) {
            penModel = bundle.getString("penModel");
        } else {
            throw new IllegalArgumentException("Required argument \"penModel\" is missing and does not have an android:defaultValue");
        }
        String penSerialNumber;
        if (bundle.containsKey("penSerialNumber")) {
            penSerialNumber = bundle.getString("penSerialNumber");
        } else {
            throw new IllegalArgumentException("Required argument \"penSerialNumber\" is missing and does not have an android:defaultValue");
        }
        String penManufacturer;
        if (bundle.containsKey("penManufacturer")) {
            penManufacturer = bundle.getString("penManufacturer");
        } else {
            throw new IllegalArgumentException("Required argument \"penManufacturer\" is missing and does not have an android:defaultValue");
        }
        String penSWRevision;
        if (bundle.containsKey("penSWRevision")) {
            penSWRevision = bundle.getString("penSWRevision");
        } else {
            throw new IllegalArgumentException("Required argument \"penSWRevision\" is missing and does not have an android:defaultValue");
        }
        String penSpecification;
        if (bundle.containsKey("penSpecification")) {
            penSpecification = bundle.getString("penSpecification");
        } else {
            throw new IllegalArgumentException("Required argument \"penSpecification\" is missing and does not have an android:defaultValue");
        }
        // The result is only built once all five keys have been found.
        return new IPSettingsAboutFragmentArgs(penModel, penSerialNumber, penManufacturer, penSWRevision, penSpecification);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other)
            return true;

        // Because the class is final, comparing getClass here behaves like an instanceof check.
        if (other == null || this.getClass() != other.getClass())
            return false;

        IPSettingsAboutFragmentArgs that = (IPSettingsAboutFragmentArgs) other;

        // Intrinsics.areEqual treats two nulls as equal and null versus non-null as unequal.
        return Intrinsics.areEqual(penModel, that.penModel) &&
                Intrinsics.areEqual(penSerialNumber, that.penSerialNumber) &&
                Intrinsics.areEqual(penManufacturer, that.penManufacturer) &&
                Intrinsics.areEqual(penSWRevision, that.penSWRevision) &&
                Intrinsics.areEqual(penSpecification, that.penSpecification);
    }

    @Override
    public final int hashCode() {
        // Null fields contribute 0, so all-null arguments hash to 0. With penModel set to "a"
        // (hash 97) and the rest null, the result is 97 multiplied by 31 four times, which is
        // 89581537. Longer strings overflow and wrap silently, which is harmless for hashing.
        int result = penModel == null ? 0 : penModel.hashCode();
        result = 31 * result + (penSerialNumber == null ? 0 : penSerialNumber.hashCode());
        result = 31 * result + (penManufacturer == null ? 0 : penManufacturer.hashCode());
        result = 31 * result + (penSWRevision == null ? 0 : penSWRevision.hashCode());
        result = 31 * result + (penSpecification == null ? 0 : penSpecification.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        // Null fields appear as the text null through string concatenation.
        return "IPSettingsAboutFragmentArgs(penModel=" +
                penModel +
                ", penSerialNumber=" +
                penSerialNumber +
                ", penManufacturer=" +
                penManufacturer +
                ", penSWRevision=" +
                penSWRevision +
                ", penSpecification=" +
                penSpecification +
                ")";
    }
}
