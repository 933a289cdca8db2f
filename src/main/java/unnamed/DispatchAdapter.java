/*
 * One class standing in for many small callbacks, with the int kind fixed at construction deciding
 * what each interface method does. One instance can act as an enum deserializer, a one-argument
 * mapper over a database or cursor, an Rx BiFunction or Function3, a transformer, an NFC pen
 * filter and an activation callback. Each method switches on kind, and any value a method does not
 * list falls to its default branch. Because kind never changes, a given instance always takes the
 * same branch in each method.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import com.renrorix.flashglucose.sensorabstractionservice.ActivationSerialNumberCallback;
import com.google.firebase.datatransport.TransportRegistrar;
import com.torvodor.app.core.App;
import com.torvodor.app.database.TimerEntity;
import com.torvodor.app.types.CarbohydrateUnit;
import com.torvodor.app.types.GlucoseUnit;
import com.torvodor.app.types.ScanSound;
import com.torvodor.app.types.SensorNotificationType;
import com.torvodor.app.types.SerializableEnum;
import com.torvodor.app.types.TextToSpeechEnable;
import com.torvodor.app.types.TimerType;
import com.novonordisk.digitalhealth.novopen.sdk.nfc.NovoPenNfc;

import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.functions.Function3;

import java.util.ArrayList;

import org.joda.time.DateTime;
import org.joda.time.Duration;

public final class DispatchAdapter implements SerializableEnum.DeserializerV2, CursorMapper, BiFunction, SerializableEnum.Deserializer, NfcPenCallback, ActivationSerialNumberCallback, Function3, Transformer2 {
    /**
     * Each method recognises a different set of values, for example 14 and 15 in transform and 6
     * in the two-argument apply. Unlisted values take the default branch.
     */
    public final int kind;

    @Override
    public Object transform(Container input) {
        switch (kind) {
            case 14:
                return TransportRegistrar.c(input);
            case 15:
                return TransportRegistrar.b(input);
            default:
                return TransportRegistrar.a(input);
        }
    }

    @Override
    public Object apply(Object obj, Object obj2, Object obj3) {
        // The second and third arguments are cast, so non-Integer values throw ClassCastException,
        // but the result is TRUE either way.
        Integer second = (Integer) obj2;
        Integer third = (Integer) obj3;
        return Boolean.TRUE;
    }

    @Override
    public Object apply(Object obj, Object obj2) {
        // Combines a start time and a string into a timer. Kind 6 builds a high-glucose timer and
        // every other kind a low-glucose one, each reading its minutes from TimerDefaults at call
        // time.
        DateTime dateTime = (DateTime) obj;
        String str = (String) obj2;
        switch (kind) {
            case 6:
                return new TimerEntity(TimerType.HIGH_GLUCOSE, Duration.standardMinutes(TimerDefaults.highGlucoseMinutes), dateTime, str);
            default:
                return new TimerEntity(TimerType.LOW_GLUCOSE, Duration.standardMinutes(TimerDefaults.lowGlucoseMinutes), dateTime, str);
        }
    }

    @Override
    public Object apply(Object transportValue) {
        switch (kind) {
            case 4:
                // Kind 4 lists the distinct transport contexts that still have at least one event,
                // by joining transport_contexts to events on context_id.
                SQLiteDatabase readableDatabase = (SQLiteDatabase) transportValue;
                Cursor query = readableDatabase.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]);
                ArrayList arrayList;
                try {
                    arrayList = new ArrayList();
                    // Column 0 (_id) is selected so DISTINCT works per context but is never read;
                    // columns 1 to 3 fill the builder.
                    while (query.moveToNext()) {
                        ContextKeyBuilder builder = ContextKey.builder();
                        builder.setBackendName(query.getString(1));
                        builder.priority = PriorityCodes.fromCode(query.getInt(2));
                        String string = query.getString(3);
                        // Extras are stored as Base64 text with default flags; a null column stays
                        // null instead of being decoded.
                        builder.extras = string == null ? null : Base64.decode(string, 0);
                        arrayList.add(builder.build());
                    }
                } finally {
                    query.close();
                }
                return arrayList;
            default:
                // Any other kind treats the argument as a Cursor and reports whether it has rows,
                // so a count of 0 yields FALSE.
                Cursor cursor = (Cursor) transportValue;
                return Boolean.valueOf(cursor.getCount() > 0);
        }
    }

    public DispatchAdapter(int i) {
        this.kind = i;
    }

    @Override // com.renrorix.flashglucose.sensorabstractionservice.ActivationSerialNumberCallback
    public void activateWorkflowBeginningFor(String serialNumber) {
        Logger.log("Saving activation serial number %s", serialNumber);
        // The key is fixed, so a later activation overwrites the serial stored by an earlier one.
        App.appPreferences.edit().putString("activation_in_progress_serial", serialNumber).apply();
    }

    @Override // com.torvodor.app.types.SerializableEnum.Deserializer
    public Enum deserializeStringValue(String stringValue) {
        // Kinds 0, 1 and 2 select the sensor-notification, glucose-unit and carbohydrate-unit
        // parsers; every other kind, such as 8, parses as ScanSound.
        switch (this.kind) {
            case 0:
                return SensorNotificationType.deserializeStringValue(stringValue);
            case 1:
                return GlucoseUnit.deserializeStringValue(stringValue);
            case 2:
                return CarbohydrateUnit.deserializeStringValue(stringValue);
            default:
                return ScanSound.deserializeStringValue(stringValue);
        }
    }

    @Override // com.torvodor.app.types.SerializableEnum.DeserializerV2
    public Enum deserializeValue(Number number) {
        // Numeric variant: kind 8 maps to ScanSound and 11 to TextToSpeechEnable; anything else,
        // including 1, maps to GlucoseUnit.
        switch (this.kind) {
            case 8:
                return ScanSound.deserializeValue(number);
            case 11:
                return TextToSpeechEnable.deserializeValue(number);
            default:
                return GlucoseUnit.deserializeValue(number);
        }
    }

    @Override
    public boolean accept2(NovoPenNfc novoPenNfc) {
        // Accepts every pen without inspecting it.
        return true;
    }
}
