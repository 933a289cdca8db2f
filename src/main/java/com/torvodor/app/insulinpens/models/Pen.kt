/*
 * deferredValue builds the polymorphic serializer on first use. PUBLICATION mode may run the
 * initializer on several threads at once, but every reader sees the first value stored.
 */
package com.torvodor.app.insulinpens.models

import android.os.Parcelable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer

/**
 * Parcelable base for pen models. Each subclass supplies its display name.
 */
abstract class Pen : Parcelable {
    abstract val name: String

    companion object {
        @JvmField
        val deferredValue: Lazy<KSerializer<Pen>> = lazy(LazyThreadSafetyMode.PUBLICATION) { PolymorphicSerializer(Pen::class) }
    }
}
