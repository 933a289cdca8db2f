/*
 * Fetches a logbook dose through the data gateway, formats its relative timestamp into resultCode,
 * then shows an error dialog with that text and stores it in the fragment's alertDialog.
 */
package unnamed

import com.torvodor.app.core.App
import com.jaldalin.penabstractionservice.constants.PenDoseErrors
import com.torvodor.app.database.pas.PenDoseEntity
import com.torvodor.app.types.PassingObjects
import com.torvodor.app.ui.logbook.LogbookListFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlin.jvm.internal.Ref
import org.apache.commons.lang3.time.FastDateFormat

suspend fun LogbookErrorDialogCoroutine(scope: CoroutineScope, requestCode: PenDoseEntity, context: LogbookListFragment, displayFlags: ArrayList<PenDoseErrors>?, date: String?, resultCode: Ref.ObjectRef<String>, strings: String?, apiResponse: FastDateFormat) {
    // With no data gateway or no matching dose, resultCode keeps its earlier value, and the dialog
    // shows that.
    val entity = App.dataGateway?.let { coroutineScope { DoseFetchCoroutine(null, requestCode, it).run(this) } as PenDoseEntity? }
    if (entity != null) {
        val getDate = apiResponse
        val outdate = getDate.format(entity.relativeTimeStamp)
        resultCode.element = outdate
    }
    context.alertDialog =
            PassingObjects.Dialog.novoError(context.activity, scope, displayFlags, date, resultCode.element as String?, strings)?.show()
}
