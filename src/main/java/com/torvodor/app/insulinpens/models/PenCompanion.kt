/*
 * Returns the serializer held by Pen.deferredValue, read on each call.
 */
package com.torvodor.app.insulinpens.models

import kotlinx.serialization.KSerializer

class PenCompanion {
    fun serializer(): KSerializer<*> = Pen.deferredValue.value
}
