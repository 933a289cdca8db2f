/*
 * Runs the activity's loadSensorStatuses on the IO dispatcher and returns its sensor and status
 * pairs to the suspended caller.
 */
package unnamed

import android.util.Pair
import com.renrorix.flashglucose.sensorabstractionservice.Sensor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import com.torvodor.app.ui.help.AboutActivity

suspend fun AboutActivity.aboutActivityIo(): List<Pair<Sensor<DateTime>, Any>> =
    withContext(Dispatchers.IO) {
        loadSensorStatuses()
    }
