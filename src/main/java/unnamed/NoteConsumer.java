/*
 * RxJava consumer that casts each emitted value to CarbohydrateUnit and stores it as the held
 * note's carbUnit, so the note carries the latest unit this consumer received.
 */
package unnamed;

import com.torvodor.app.database.NoteEntity;
import com.torvodor.app.types.CarbohydrateUnit;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Kind 4: the carb unit in force goes onto the note being built.
 */
public final class NoteConsumer implements Consumer {
    public final int kind;
    public final NoteEntity note;

    public NoteConsumer(int kind, NoteEntity note) {
        this.kind = kind;
        this.note = note;
    }

    @Override
    public final void accept(Object unit) {
        // A value that is not a CarbohydrateUnit throws ClassCastException here.
        note.carbUnit = (CarbohydrateUnit) unit;
    }
}
