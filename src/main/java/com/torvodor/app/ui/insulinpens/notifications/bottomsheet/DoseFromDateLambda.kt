package com.torvodor.app.ui.insulinpens.notifications.bottomsheet

import com.torvodor.app.core.App
import com.torvodor.app.database.pas.PenDoseEntity
import com.torvodor.app.database.pas.PenEntity
import kotlin.jvm.internal.Ref
import org.apache.commons.lang3.time.FastDateFormat

/**
 * Formats the time of the last valid dose of [pen] before the dose in [doseEntity],
 * or returns null when there is no such dose.
 */
internal suspend fun fetchFromDateText(
    doseEntity: Ref.ObjectRef<PenDoseEntity?>,
    pen: PenEntity,
    format: FastDateFormat
): String? =
    doseEntity.element?.run {
        // Null when the ref holds no dose, when the pen database is unavailable, or when no valid
        // dose exists before this one.
        App.penDatabase?.fetchValidDoseBefore(pen, this)?.let {
            format.format(it.relativeTimeStamp)
        }
    }
