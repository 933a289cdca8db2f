/*
 * Compares the enum ordinals of the two models' agreements, whatever the kind. Equal types compare
 * as 0.
 */
package unnamed

import com.torvodor.app.agreements.models.AgreementModel

/** Orders agreements for display in the order their consent types are declared. */
class AgreementComparator(private val kind: Int) : Comparator<AgreementModel> {
    override fun compare(a: AgreementModel, b: AgreementModel): Int {
        return a.agreement.ordinal.compareTo(b.agreement.ordinal)
    }
}
