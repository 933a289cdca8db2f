/*
 * Resets the app's local data after an account deletion, then posts a success dialog to the model.
 * A coroutine scope created here runs the reset, so execute returns without waiting for it, and
 * the dialog is posted at once.
 */
package unnamed

import com.jaldalin.app.cn.R
import com.torvodor.app.core.App
import com.torvodor.app.network.NetworkServiceImpl
import kotlinx.coroutines.launch
import com.torvodor.app.ui.common.NetworkErrorHandler

class AccountDataResetAction(val model: AccountDeletionModel) {
    fun execute() {
        Logger2.log("clearing data please wait...")
        if (App.countryConfig.has(AppSetting.AppMessaging)) {
            App.brazeSdk?.setExternalUserId(null)
        }
        App.getApp(model.context)?.let { app ->
            val scope = ScopeFactory.create("BaseActivityIOReset")
            // Replaces the global App.appComponent before the reset coroutine is launched.
            App.appComponent = AppBuilder().apply { appModule = MultiTypeWrapper(0, app) }.build()
            val alarmSettings = app.alarmSettings
            val startupController = app.startupController
            val networkService = app.accountSource.get() as NetworkServiceImpl
            val errorHandler = NetworkErrorHandler(8, app)
            // The reset runs asynchronously, so the "data clear done!" log below can print before
            // it completes.
            scope.launch {
                AppUtils2.resetApplication(app, alarmSettings, startupController)
            }
        }
        Logger2.log("data clear done!")
        Logger2.log("Showing successful dialog box")
        // The dialog uses the OK string, and DeleteAccountDialogAction handles it.
        val screen = ScreenViewModel(
            "SuccessfulAccountDeletion",
            null,
            R.string.deleteAccountSuccess,
            null,
            null,
            null,
            R.string.ok,
            DeleteAccountDialogAction(model, 3)
        )
        model.dialogLiveData.post(screen)
    }
}
