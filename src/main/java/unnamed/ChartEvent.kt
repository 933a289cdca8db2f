/*
 * Declares the chart-state wrappers and a typed view of GraphXYModel's noteEntity. The getter
 * casts, so if noteEntity holds anything but a NoteEntity or null, reading it throws
 * ClassCastException.
 */
package unnamed

import com.torvodor.app.database.NoteEntity

/** What a chart fragment's readings observable emits: the chart's current state, null while there is none. */
class ChartEvent(@JvmField val state: Any?)

/** The state of a chart whose model is built. */
class ChartLoaded(@JvmField val model: GraphXYModel)

/** The note at the model's real-time reading, null for none. */
var GraphXYModel.note: NoteEntity?
    get() = noteEntity as NoteEntity?
    set(value) {
        noteEntity = value
    }
