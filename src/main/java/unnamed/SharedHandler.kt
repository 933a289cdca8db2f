package unnamed

import android.os.Handler
import android.os.Looper

/**
 * A handler on the main thread shared by its users; kind tells which users' one it is.
 */
class SharedHandler(@JvmField val kind: Int) : Handler(Looper.getMainLooper())
