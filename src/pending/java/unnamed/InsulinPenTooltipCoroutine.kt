package unnamed

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.jaldalin.app.cn.R
import com.torvodor.app.core.App
import com.torvodor.app.ui.insulinpens.penlist.InsulinPenListFragment
import com.skydoves.balloon.Balloon
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay

suspend fun insulinPenTooltipCoroutine(fragment: InsulinPenListFragment, recyclerView: RecyclerView) {
    // Waits 500 ms before reading the list, whose first row is used below.
    delay(500L)
    val preferences = PreferencesHelper.getPreferences(fragment.context, false)
    // Shown at most once, since the stored flag skips it afterwards.
    if (preferences?.getBoolean("did_user_view_pen_tooltip", false) == true) return
    // The first row's info button anchors the tooltip, so an empty list shows nothing.
    if (recyclerView.childCount <= 0) return
    val holder = recyclerView.G(0) as PenItemViewHolder
    val infoButton: View = holder.itemView.findViewById(R.id.imageButton_insulinPen_info)
    val pens = App.sessionSupervisor?.let { coroutineScope { penListCoroutine(it, holder.pen.identifier) } }
    val penCount = pens?.size ?: 0
    // The tip appears only when no pens come back, including when there is no session. Otherwise
    // it is just marked as viewed.
    if (penCount <= 0) {
        val context = fragment.requireContext()
        val builder = Ie(context)
        builder.o = 15f
        builder.b = context.s(8)
        builder.d = context.s(8)
        builder.c = context.s(12)
        builder.e = context.s(12)
        builder.f = context.s(30)
        builder.a = 0.6F
        builder.l = fragment.getString(R.string.novo_insulinPenSettings_learnToScan)
        builder.m = context.a(R.color.white)
        builder.p = 1
        builder.n = true
        builder.j = context.a(R.color.grey_text)
        builder.G = 2
        builder.A = fragment.viewLifecycleOwner
        builder.u = false
        builder.E = false
        builder.w = Qe(PenListLambda(fragment, 1))
        val balloon = Balloon(context, builder)
        // A third of the button height, so 48 px gives 16.
        val offset = infoButton.measuredHeight / 3
        if (!balloon.e && !balloon.f && !(context is Activity && context.isFinishing) && a01.b(infoButton)) {
            balloon.e = true
            if (builder.z != -1L) {
                Handler(Looper.getMainLooper()).postDelayed(DispatchTask4(9, balloon), builder.z)
            }
            infoButton.post(Oe(balloon, infoButton, balloon, infoButton, offset))
        }
        fragment.tooltip = balloon
    } else AppPrefs.setDidUserViewPenTooltip(fragment.context, true)
}
