package unnamed

import android.content.Context
import androidx.lifecycle.ViewModel
import java.lang.ref.WeakReference

/** View model of the pen consent screen; it keeps its context only weakly. */
class AppViewModel(val contextRef: WeakReference<Context>) : ViewModel()
