/*
 * Matches doses whose pen id equals id; a null pen matches a null id.
 */
package com.torvodor.app.database.pas

internal class NewDoseIdMatcher(private val id: Int?) : Function1<PenDoseEntity, Boolean> {
    override fun invoke(dose: PenDoseEntity) = dose.pen?.penId == id
}
