/*
 * Opens the agreement screen from shared static state. Each newIntent factory stores the
 * agreements and flags in companion fields and marks the returned intent with an extra. onCreate
 * reads those fields back, sorts the list and sets a navigation graph with an argument bundle on
 * the host fragment. The EXTRA_SHOW_BOTTOM_SHEET extra picks the list graph, and
 * EXTRA_IS_STAND_ALONE picks the single-page graph. Because the data travels through the companion
 * and not the intent, a factory must run just before its launch, and a later call overwrites what
 * an earlier one stored.
 */
package com.torvodor.app.ui.agreements

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.findNavController
import com.jaldalin.app.cn.R
import com.torvodor.app.agreements.models.AgreementModel
import com.torvodor.app.core.App
import com.torvodor.app.ui.common.BaseActivity
import unnamed.AgreementComparator
import unnamed.ConsentType
import unnamed.Logger2

class AgreementBottomSheetActivity : BaseActivity() {

    companion object {
        /**
         * Read only by the stand-alone branch of onCreate, which passes its negation as
         * EXTRA_REQUIRES_USER_INPUT. Neither factory changes it, so it keeps its last value across
         * launches.
         */
        @JvmField var userInputSkipped = false
        /**
         * Forwarded as EXTRA_IP_SETUP_INPROGRESS in the stand-alone branch only. Neither factory
         * touches it.
         */
        @JvmField var ipSetupInProgress = false
        /**
         * The list factory sets it to true outside onboarding, and the stand-alone factory always
         * sets it to false. Both branches forward it as EXTRA_AGREEMENT_UPDATED.
         */
        @JvmField var agreementUpdated = false

        /**
         * The list factory resets it to false, so EXTRA_SHOW_ALL reaches the sheet as false unless
         * something changes it between the factory call and onCreate.
         */
        @JvmField var showAll = false
        /**
         * Written by either factory and read in onCreate. If it is null, onCreate returns right
         * after setting the layout, with no graph.
         */
        @JvmField var agreements: List<AgreementModel>? = null
        /**
         * Only the list factory assigns it, so a stand-alone launch keeps whatever dialog was
         * stored before. Both sheet fragments dismiss it from onResume.
         */
        @JvmField var progressDialog: ProgressDialog? = null
        /**
         * Assigned in onCreate and used by the stand-alone branch to reach the nav host fragment.
         */
        @JvmField var fragmentManager: FragmentManager? = null
        /**
         * Kept so the stand-alone branch can read EXTRA_AGREEMENT and anchor from it.
         */
        @JvmField var launchIntent: Intent? = null

        /**
         * The sheet listing the given agreements. During onboarding they are shown as new, otherwise
         * as updated.
         */
        @JvmStatic
        fun newIntent(fragmentActivity: Context, isOnboarding: Boolean, agreementModels: List<AgreementModel>, progressDialog: ProgressDialog?): Intent {
            agreements = agreementModels
            agreementUpdated = !isOnboarding
            showAll = false
            this.progressDialog = progressDialog
            // The extra selects the list branch in onCreate. The agreements themselves are passed
            // through the companion field.
            return Intent(fragmentActivity, AgreementBottomSheetActivity::class.java)
                .putExtra("EXTRA_SHOW_BOTTOM_SHEET", true)
        }

        /** One agreement on its own page, opened at the given anchor. */
        @JvmStatic
        fun newIntent(context: Context, agreement: ConsentType, anchor: String): Intent {
            // If the store finds no agreement for this type, listOfNotNull yields an empty list,
            // and onCreate then sets no graph.
            agreements = listOfNotNull(App.agreementStore.findAgreement(agreement))
            agreementUpdated = false
            return Intent(context, AgreementBottomSheetActivity::class.java)
                .putExtra("EXTRA_IS_STAND_ALONE", true)
                .putExtra("EXTRA_AGREEMENT", agreement)
                .putExtra("anchor", anchor)
        }
    }

    //================================================
    //Creating Methods
    //================================================

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_agreement_bottom_sheet)

        // Stored before branching, because the stand-alone branch looks up the nav host through
        // this field.
        AgreementBottomSheetActivity.fragmentManager = supportFragmentManager
        launchIntent = intent
        val showBottomSheet = intent.getBooleanExtra("EXTRA_SHOW_BOTTOM_SHEET", false)

        if (showBottomSheet) {
            // Sorted with AgreementComparator(1) and copied into an ArrayList so the bundle can
            // carry it. A null list returns from onCreate at this point.
            val displayAgreements = agreements?.sortedWith(AgreementComparator(1))?.let { ArrayList(it) } ?: return
            // An empty list leaves the nav host without a graph.
            if (displayAgreements.isNotEmpty()) {

                val args = bundleOf(
                    "EXTRA_AGREEMENT_UPDATED" to agreementUpdated,
                    "EXTRA_SHOW_ALL" to showAll,
                    "EXTRA_IS_STAND_ALONE" to false,
                    "com.jaldalin.app.cn.extras.AGREEMENT_LIST" to displayAgreements
                )

                // If the container holds no fragment, the safe calls skip setGraph without any
                // error.
                val navHost = supportFragmentManager.findFragmentById(R.id.main_content)
                navHost?.findNavController()?.let { navController ->
                    navController.setGraph(
                        navController.navInflater.inflate(R.navigation.nav_graph_bottom_sheet_agreements), args)
                }
            }
        } else {
            // A launch with neither extra sets no graph at all.
            val isStandAlone = intent.getBooleanExtra("EXTRA_IS_STAND_ALONE", false)

            if (isStandAlone) {
                val displayAgreements = agreements?.sortedWith(AgreementComparator(1))?.let { ArrayList(it) } ?: return
                if (displayAgreements.isNotEmpty()) {

                    val args = bundleOf(
                        "EXTRA_AGREEMENT_UPDATED" to agreementUpdated,
                        "EXTRA_IS_STAND_ALONE" to true,
                        "EXTRA_IP_SETUP_INPROGRESS" to ipSetupInProgress,
                        "EXTRA_REQUIRES_USER_INPUT" to !userInputSkipped,
                        "EXTRA_AGREEMENT" to (launchIntent?.getSerializableExtra("EXTRA_AGREEMENT") as? ConsentType),
                        "com.jaldalin.app.cn.extras.AGREEMENT_LIST" to displayAgreements,
                        "anchor" to if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            // On API 33 and above, the typed getter is used to read the anchor.
                            launchIntent?.getSerializableExtra("anchor", java.io.Serializable::class.java)
                        } else {
                            launchIntent?.getSerializableExtra("anchor").toString()
                        }
                    )
                    if (AgreementBottomSheetActivity.fragmentManager != null) {
                        // Uses the stand-alone graph, whose arguments carry the agreement type,
                        // the anchor and the user-input flags.
                        AgreementBottomSheetActivity.fragmentManager?.findFragmentById(R.id.main_content)?.findNavController()?.let { navController ->
                            navController.setGraph(
                                navController.navInflater.inflate(R.navigation.nav_graph_bottom_sheet_standalone_agreements), args)
                        }
                    } else {
                        Logger2.log("ERROR: Support fragment manager needs to be set!")
                    }
                }

            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume. The sheet clears it when it ends: the list sheet, or a page shown
        // on its own (a page opened from a row of the list leaves it to the list).
        App.pendingRedisplay = true
    }

}
