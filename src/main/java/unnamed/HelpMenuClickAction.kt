/*
 * A click handler for one row of the pen help page; the index fixed at construction picks where it
 * navigates.
 */
package unnamed

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.jaldalin.app.cn.R
import com.torvodor.app.ui.insulinpens.penlist.settings.IPSettingsHelpFragment

/**
 * A row of the pen help page opens its page: 0 how to scan, 1 contact support, 2 the pen's
 * instructions for use (the pages whose titles are the help menu's).
 */
class HelpMenuClickAction(private val fragment: IPSettingsHelpFragment, private val index: Int) : (View) -> Any? {
    override fun invoke(view: View): Any? {
        // The serial is read on every click, so it reflects the view model at that moment.
        val serial = fragment.helpViewModel.penSerialNumber
        val navController = fragment.findNavController()
        // Any index other than 0 or 1 goes to the instructions page; its bundle key is the same
        // one HelpSettingsViewModel.fromBundle reads.
        when (index) {
            0 -> navController.navigate(R.id.action_IPSettingsHelpFragment_to_IPScanHelpFragment)
            1 -> navController.navigate(IpSettingsHelpToContactSupportAction(serial))
            else -> navController.navigate(R.id.action_IPSettingsHelpFragment_to_IPInstructionForUseFragment,
                bundleOf("penSerialNumber" to serial))
        }
        // The function type returns Any?, so Unit is returned explicitly.
        return Unit
    }
}
