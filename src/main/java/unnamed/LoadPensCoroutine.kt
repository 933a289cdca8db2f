package unnamed

import com.torvodor.app.core.App
import com.torvodor.app.ui.insulinpens.penlist.InsulinPenListFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Runs the pen list loading block for this fragment on the IO dispatcher. */
suspend fun InsulinPenListFragment.loadPenList() = withContext(Dispatchers.IO) { App.dataGateway.getAllDevices() }
