/*
 * Loads sensor statuses off the main thread and writes them into the about screen's caption, or a
 * not-present message when the list is empty.
 */
package unnamed

import com.jaldalin.app.cn.R
import kotlinx.coroutines.coroutineScope
import com.torvodor.app.ui.help.AboutActivity

suspend fun AboutActivity.sensorStatus() {
    val sensorList = coroutineScope {
        aboutActivityIo()
    }
    var content: String

    if (sensorList.isNotEmpty()) {
        content = buildString {
            val size = sensorList.size
            // Entries are separated by a blank line, so two sensors give
            // "S1\n<status1>\n\nS2\n<status2>".
            for (i in 0..<size) {
                if (i > 0) {
                    append("\n\n")
                }
                append(sensorList[i].first.serialNumber)
                append("\n")
                append(getString(R.string.sensorStatus, sensorList[i].second))
            }
        }
    } else {
        content = getString(R.string.sensorNotPresent)
    }

    binding.captionText.setText(content)
}
