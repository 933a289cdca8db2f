/*
 * Shows the insulin pen benefits screen on top of BenefitsActivity: it supplies three fixed icon,
 * title and message items through getBenefits, and setBenefitsAdapter puts the adapter it receives
 * into listView. It also hooks the action button's listener in setupViews. Back either pops
 * normally or opens home, depending on a stored pen-activation preference and on whether the
 * wizard launched this screen.
 */
package com.torvodor.app.ui.insulinpens

import android.view.View
import android.widget.Button
import android.widget.ListView
import com.jaldalin.app.cn.R
import com.torvodor.app.types.PassingObjects
import unnamed.HomeIntents
import com.torvodor.app.ui.common.BenefitsActivity
import unnamed.ActivityLauncher
import unnamed.BenefitsAdapter
import unnamed.BenefitsInfoItem
import unnamed.BenefitsInitializer
import unnamed.DispatchingClickListener2
import com.torvodor.app.ui.common.NetworkErrorHandler
import unnamed.PreferencesHelper

class InsulinPenBenefitsActivity : BenefitsActivity() {

    /**
     * Nullable and never assigned in this class, so setupViews and setBenefitsAdapter do nothing
     * until something else sets these views.
     */
    var listView: ListView? = null
    var actionButton: Button? = null

    /**
     * Three entries, each a grey icon with a title and a message string, returned by getBenefits
     * in this order: connect, review, share.
     */
    private val benefitItems = listOf(
        BenefitsInfoItem(
            R.drawable.ic_insulin_pen_connect_grey,
            R.string.novo_insulinPenBenefits_connect_title,
            R.string.novo_insulinPenBenefits_connect_message,
        ),
        BenefitsInfoItem(
            R.drawable.ic_insulin_pen_logbook_grey,
            R.string.novo_insulinPenBenefits_review_title,
            R.string.novo_insulinPenBenefits_review_message,
        ),
        BenefitsInfoItem(
            R.drawable.ic_insulin_pen_share_grey,
            R.string.novo_insulinPenBenefits_share_title,
            R.string.novo_insulinPenBenefits_share_message,
        ),
    )

    override val initializer: BenefitsInitializer = NetworkErrorHandler(23, this)

    /**
     * Created once per activity instance, so repeated setupViews calls attach the same listener
     * object.
     */
    private val buttonClickListener = DispatchingClickListener2(16, this)

    override fun getContentLayoutId() = R.layout.activity_insulin_pen_benefits

    override fun getCheckedItemId() = R.id.navigation_item_insulin_pens

    override fun getActivitySource() = PassingObjects.ActivitySource.INSULIN_PEN_BENEFITS_ACTIVITY

    override fun getBenefits() = benefitItems

    override fun setupViews() {
        actionButton?.setOnClickListener(buttonClickListener)
    }

    override fun setBenefitsAdapter(adapter: BenefitsAdapter) {
        listView?.setAdapter(adapter)
    }

    override fun createContentView(): View? = null

    override fun onBackPressed() {
        val sharedPreferences = PreferencesHelper.getPreferences(this@InsulinPenBenefitsActivity, false)
        // A missing preference store and a missing key both count as not activated.
        val hasActivatedPen = sharedPreferences?.getBoolean("has_activated_pen", false) ?: false
        // Normal back happens only when a pen is activated and the wizard extra is absent. For
        // example, activated but opened from the wizard goes home, and not activated goes home
        // whatever the extra says.
        if (hasActivatedPen && !intent.getBooleanExtra(EXTRA_FROM_IP_WIZARD, false)) {
            super.onBackPressed()
            return
        }

        navigateToHome()
    }

    /**
     * Opens home through ActivityLauncher instead of popping back, and does not call finish here.
     */
    private fun navigateToHome() {
        val intent = HomeIntents.createIntent(this)

        ActivityLauncher.startLoggedActivity(intent, this, 2)
    }

    companion object {
        const val EXTRA_FROM_IP_WIZARD = "EXTRA_FROM_IP_WIZARD"
    }
}
