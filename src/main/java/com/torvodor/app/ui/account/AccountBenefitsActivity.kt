/*
 * Supplies BenefitsActivity with everything the benefits screen needs: the layout, the list that
 * receives the benefits adapter, the checked navigation item, the source tag and two fixed benefit
 * rows. setupViews wires the create, sign-in and skip buttons. Create and sign-in each log an
 * event through trackEvent and start their next screen with ActivityLauncher under request code 1.
 * The companion's intent builders attach an ActivitySource, and newIntent also sets the consent
 * flag that onBackPressed reads.
 */
package com.torvodor.app.ui.account

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.ListView
import com.jaldalin.app.cn.R
import com.torvodor.app.types.PassingObjects
import com.torvodor.app.types.PassingObjects.ActivitySource
import com.torvodor.app.ui.common.BenefitsActivity
import com.torvodor.app.ui.setup.CountrySelectionActivity
import unnamed.AccountLoginIntents
import unnamed.ActivityLauncher
import unnamed.BenefitsAdapter
import unnamed.BenefitsInfoItem
import unnamed.BenefitsInitializer
import unnamed.DialogClickHandler

/**
 * What an account brings, with the ways on: create an account (country selection first), sign in,
 * or skip after a confirmation (DialogClickHandler kind 1 then goes on to the setup wizard).
 * Opened for the pen-data consent after sign-in it sits on top of the screen below, and back
 * returns there.
 */
class AccountBenefitsActivity : BenefitsActivity() {

    /** Run when the user confirms skipping, before the setup wizard starts. */
    @JvmField
    var onSkip: (() -> Unit)? = null

    /**
     * Set only by createContentView; until then it is null.
     */
    private var listView: ListView? = null

    /**
     * Two fixed rows, each an icon, a title and a message resource; getBenefits hands them back in
     * this order.
     */
    private val benefitItems = listOf(
        BenefitsInfoItem(R.drawable.ic_logbook, R.string.accountBenefits_backup_title, R.string.accountBenefits_backup_message),
        BenefitsInfoItem(R.drawable.ic_daily_graph, R.string.accountBenefits_share_title, R.string.accountBenefits_share_message),
    )

    /**
     * Only logs the viewed event, and trackEvent skips even that when analytics is null.
     */
    override val initializer: BenefitsInitializer = { trackEvent("account_benefits_viewed") }

    override fun getContentLayoutId() = R.layout.activity_account_benefits

    override fun getCheckedItemId() = R.id.navigation_item_connected_apps

    override fun getActivitySource() = ActivitySource.ACCOUNT_BENEFITS_ACTIVITY

    override fun getBenefits(): List<BenefitsInfoItem> = benefitItems

    override fun createContentView(): View? {
        // Inflated without a parent, so the root's own layout parameters are not applied until the
        // returned view is attached somewhere.
        val view = layoutInflater.inflate(R.layout.activity_account_benefits, null)
        listView = view.findViewById(R.id.accountBenefits_list)
        return view
    }

    /**
     * The safe call quietly drops the adapter if createContentView has not yet found the list, so
     * the list has to exist before this is called.
     */
    override fun setBenefitsAdapter(adapter: BenefitsAdapter) {
        listView?.adapter = adapter
    }

    override fun setupViews() {
        // Sign-in passes on the source this screen was opened with, while create always tags
        // itself as ACCOUNT_BENEFITS_ACTIVITY.
        val source = ActivitySource.fromIntent(intent)
        findViewById<Button>(R.id.accountBenefits_create).setOnClickListener {
            trackEvent("account_create_selected")
            val create = CountrySelectionActivity.newIntent(this, ActivitySource.ACCOUNT_BENEFITS_ACTIVITY)
            // Create and sign-in share request code 1, so a result for that code does not say
            // which of the two was chosen.
            ActivityLauncher.startLoggedActivity(create, this, 1)
        }
        findViewById<Button>(R.id.accountBenefits_signIn).setOnClickListener {
            trackEvent("account_sign_in_selected")
            ActivityLauncher.startLoggedActivity(AccountLoginIntents.createIntent(this, R.string.normal_user_login_text, source), this, 1)
        }
        findViewById<Button>(R.id.accountBenefits_skip).setOnClickListener {
            // Skipping never happens directly: only the dialog's OK reaches DialogClickHandler
            // kind 1.
            PassingObjects.Dialog.okCancel(this, R.string.accountBenefits_skip_title, R.string.accountBenefits_skip_message,
                okListener = DialogClickHandler(1, this)).show()
        }
    }

    fun trackEvent(name: String) {
        // Both safe calls make this a no-op when analytics is missing or gives no event.
        analytics?.createEvent(name)?.log()
    }

    override fun onBackPressed() {
        // The flag defaults to false, so intents from createIntent or newIntentWithSource always
        // use the base class's back handling.
        if (intent.getBooleanExtra(EXTRA_NOVO_CONSENT, false)) {
            finish()
        } else {
            super.onBackPressed()
        }
    }

    companion object {
        private const val EXTRA_NOVO_CONSENT = "EXTRA_NOVO_CONSENT"

        /**
         * The source is read back with ActivitySource.fromIntent in setupViews; the intent
         * returned is the one attachTo gives back.
         */
        @JvmStatic
        fun createIntent(context: Context?, source: ActivitySource?): Intent =
            ActivitySource.attachTo(Intent(context, AccountBenefitsActivity::class.java), source)

        /**
         * Always tagged ActivitySource.NONE. For example, newIntent(context, true) opens the
         * consent path, where back just finishes.
         */
        fun newIntent(context: Context?, novoConsent: Boolean = false): Intent =
            createIntent(context, ActivitySource.NONE).putExtra(EXTRA_NOVO_CONSENT, novoConsent)

        fun newIntentWithSource(context: Context?, source: ActivitySource): Intent = createIntent(context, source)
    }
}
