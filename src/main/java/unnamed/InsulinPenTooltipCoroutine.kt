/*
 * After a 500 ms wait, offers a one-time "learn to scan" balloon under the info button of the pen
 * list's first row. It returns early if preferences mark the tip as seen, or if the list has no
 * children or no PenItemViewHolder at position 0. It then counts the doses stored for that row's
 * pen serial number. With no doses, it builds, shows and stores the balloon. With doses, it only
 * sets the seen flag, so the tip is not offered again.
 */
package unnamed

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.jaldalin.app.cn.R
import com.jaldalin.penabstractionservice.nfc.results.PenData
import com.torvodor.app.core.App
import com.torvodor.app.ui.insulinpens.penlist.InsulinPenListFragment
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.OnBalloonClickListener
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay

suspend fun insulinPenTooltipCoroutine(fragment: InsulinPenListFragment, recyclerView: RecyclerView) {
    delay(500L)
    val preferences = PreferencesHelper.getPreferences(fragment.context, false)
    // Null preferences count as not viewed.
    if (preferences?.getBoolean("did_user_view_pen_tooltip", false) == true) return
    if (recyclerView.childCount <= 0) return
    val holder = recyclerView.findViewHolderForAdapterPosition(0) as? PenItemViewHolder ?: return
    val infoButton: View = holder.itemView.findViewById(R.id.imageButton_insulinPen_info)
    // The serial comes from the adapter item at the holder's binding position. Without a session,
    // pens is null and counts as zero doses.
    val pens = App.sessionSupervisor?.let { coroutineScope { it.database.getAllDoses((fragment.adapter!!.currentList[holder.bindingAdapterPosition] as PenData).serialNumber, false) } }
    val penCount = pens?.size ?: 0
    // The tip appears only when the first row's pen has no doses, including when there is no session. Otherwise
    // it is just marked as viewed.
    if (penCount <= 0) {
        val context = fragment.requireContext()
        val builder = Balloon.Builder(context)
        builder.textSize = 15f
        builder.paddingLeft = AppUtils2.dpToPx(context, 8f)
        builder.paddingRight = AppUtils2.dpToPx(context, 8f)
        builder.paddingTop = AppUtils2.dpToPx(context, 12f)
        builder.paddingBottom = AppUtils2.dpToPx(context, 12f)
        builder.marginRight = AppUtils2.dpToPx(context, 30f)
        builder.widthRatio = 0.6F
        builder.text = fragment.getString(R.string.novo_insulinPenSettings_learnToScan)
        builder.textColor = ContextCompat.getColor(context, R.color.white)
        builder.arrowOrientation = ArrowOrientation.TOP
        builder.dismissWhenClicked = true
        builder.backgroundColor = ContextCompat.getColor(context, R.color.grey_text)
        builder.balloonAnimation = BalloonAnimation.FADE
        builder.lifecycleOwner = fragment.viewLifecycleOwner
        // Only a click on the balloon dismisses it; touches outside leave it open.
        builder.dismissWhenTouchOutside = false
        builder.dismissWhenShowAgain = false
        // The click is forwarded to PenListLambda in mode 1, and dismissWhenClicked closes the
        // balloon too.
        builder.onBalloonClickListener = OnBalloonClickListener { view -> PenListLambda(fragment, 1).invoke(view) }
        val balloon = builder.build()
        // Integer division: a 48 px button gives a 16 px downward offset.
        val offset = infoButton.measuredHeight / 3
        // showAlignBottom shows it only while not shown yet, the activity is not finishing and the
        // button is attached, and dismisses it after the builder's auto-dismiss time (if any).
        balloon.showAlignBottom(infoButton, 0, offset)
        // The reference is stored even when showAlignBottom declines to show the balloon.
        fragment.tooltip = balloon
    } else AppPrefs.setDidUserViewPenTooltip(fragment.context, true)
}
