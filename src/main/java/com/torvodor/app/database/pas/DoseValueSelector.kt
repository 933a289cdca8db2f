/*
 * Function object that maps a stored dose entity to its value field.
 */
package com.torvodor.app.database.pas

internal object DoseValueSelector : Function1<PenDoseEntity, Any> {
    override fun invoke(dose: PenDoseEntity) = dose.value
}
