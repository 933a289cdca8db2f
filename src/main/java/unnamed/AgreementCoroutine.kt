/*
 * Runs updateAgreementSheet in a new coroutineScope and returns once that scope completes.
 */
package unnamed

import com.torvodor.app.ui.agreements.AgreementBottomSheetFragment
import kotlinx.coroutines.coroutineScope

suspend fun AgreementBottomSheetFragment.agreement() {
    coroutineScope {
        updateAgreementSheet()
    }
}
