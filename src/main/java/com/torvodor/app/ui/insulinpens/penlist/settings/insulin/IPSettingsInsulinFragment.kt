/*
 * Screen for choosing a pen's insulin brand, insulin type and serial number, or for changing them
 * on an existing note. onCreateView inflates the binding and loads the insulin type list. It then
 * fills insulinType, insulinBrand and serialNumber from one of three argument sources: an edited
 * note, a pen-selection update bundle, or navigation args. Only after that does it launch
 * loadInsulinSettings. On save, edit mode writes brand and type back into the note and returns it
 * to the activity; otherwise a confirmation dialog opens, and onDestroy dismisses it.
 */
package com.torvodor.app.ui.insulinpens.penlist.settings.insulin

import android.app.AlertDialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.jaldalin.app.cn.R
import com.jaldalin.penabstractionservice.nfc.results.PenScanResults
import com.torvodor.app.database.NoteEntity
import com.torvodor.app.insulinpens.models.InsulinBrand
import com.torvodor.app.insulinpens.models.InsulinType
import com.torvodor.app.insulinpens.models.getStringResId
import com.torvodor.app.types.PassingObjects
import com.torvodor.app.ui.insulinpens.InsulinPenListActivity
import kotlinx.coroutines.launch
import unnamed.BaseInsulinPenFragment
import unnamed.BundleCompat2
import unnamed.ClickActionHandler
import androidx.databinding.DataBindingUtil
import unnamed.DialogUtils
import unnamed.InsulinPenSettingsArgs
import unnamed.InsulinTypeRepositoryCompanion
import unnamed.ScreenBinding
import unnamed.loadInsulinSettings

class IPSettingsInsulinFragment : BaseInsulinPenFragment() {
    internal lateinit var binding: ScreenBinding
    /**
     * Filled in onCreateView from the root view's context, before the arguments are read.
     */
    var insulinRepository: Sequence<InsulinType>? = null
    @JvmField
    var insulinType: InsulinType? = null
    @JvmField
    var insulinBrand: InsulinBrand? = null
    var serialNumber: String? = null
    @JvmField
    var penScanResults: PenScanResults? = null
    internal var progressBar: ProgressBar? = null
    @JvmField
    var brandList: RecyclerView? = null
    @JvmField
    var typeList: RecyclerView? = null
    @JvmField
    var detailList: RecyclerView? = null
    internal var brandRow: LinearLayout? = null
    internal var typeRow: LinearLayout? = null
    internal var serialRow: LinearLayout? = null
    @JvmField
    var brandArrow: ImageView? = null
    @JvmField
    var typeArrow: ImageView? = null
    @JvmField
    var serialArrow: ImageView? = null
    internal var saveButton: Button? = null
    internal var resetButton: Button? = null
    var alertDialog: AlertDialog? = null
    /**
     * Taken from the arguments; when true it wins over updatePenSelection both in onCreateView and
     * in onClickSave.
     */
    @JvmField
    var editMode = false
    @JvmField
    var updatePenSelection = false
    /**
     * Set only in edit mode; onClickSave changes its pen dose in place and hands it to the
     * activity.
     */
    private var note: NoteEntity? = null
    @JvmField
    val selectionRadioId = R.id.item_insulinPenInsulinSelection_radio
    private val arrowUpRes = R.drawable.ic_arrow_up
    private val arrowDownRes = R.drawable.ic_arrow_down

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        val binding = DataBindingUtil.inflate<androidx.databinding.ViewDataBinding>(layoutInflater, R.layout.fragment_insulin_pen_settings_insulin, viewGroup, false)
        this.binding = binding as ScreenBinding
        binding.lifecycleOwner = viewLifecycleOwner

        val activity = activity
        activity?.setTitle(getString(R.string.novo_insulinPenList_insulin))

        val root = binding.root
        val context = root.context
        this.insulinRepository = InsulinTypeRepositoryCompanion.getInsulinTypes(context)

        val arguments = arguments
        updatePenSelection = arguments?.getBoolean("EXTRA_UPDATE_PEN_SELECTION") ?: false
        editMode = arguments?.getBoolean("com.jaldalin.app.cn.extras.EDIT_NOTES") ?: false

        // Stays R.string.blank when the note has no pen dose or when no context is available, and
        // findByTypeResId then receives that id.
        var insulinTypeResId = R.string.blank
        if (editMode) {
            // Edit mode requires a NoteEntity under this key, because the non-null cast fails if
            // the entry is missing.
            note = arguments?.get("com.jaldalin.app.cn.extras.NOTE") as NoteEntity
            note?.penDoseEntity?.let { penDose ->
                insulinTypeResId = penDose.getInsulinTypeResId()
            }
            insulinType = InsulinType.findByTypeResId(this.context, insulinTypeResId)
            // Only the brand text is stored on the note, so it fills both text fields and the
            // third is left empty.
            insulinBrand = note?.penDoseEntity?.insulinBrand?.let {
                InsulinBrand(it, it, "")
            }
            serialNumber = note?.penDoseEntity?.pen?.serialNumber
        } else if (updatePenSelection) {
            // Brand arrives as plain text, and type arrives as a string-resource name that
            // getStringResId below turns into an id.
            val brandName = arguments?.getString("EXTRA_INSULIN_BRAND", "").toString()
            val insulinTypeName = arguments?.getString("EXTRA_INSULIN_TYPE").toString()

            val typeContext = this.context
            if (typeContext != null) {
                insulinTypeResId = typeContext.getStringResId(insulinTypeName)
            }

            insulinType = InsulinType.findByTypeResId(this.context, insulinTypeResId)
            insulinBrand = InsulinBrand(brandName, brandName, "")
            serialNumber = arguments?.getString("EXTRA_SERIAL_NUMBER", "")
            // On API 33 and up the scan results come through BundleCompat2; older versions read
            // the parcelable key directly.
            penScanResults =
                if (Build.VERSION.SDK_INT >= 33) arguments?.let { BundleCompat2.getPenScanResults(it) as PenScanResults? }
                else arguments?.getParcelable("EXTRA_PEN_SCAN_RESULTS")
        } else {
            // requireArguments throws if the fragment was opened with no arguments at all.
            val penDetails = InsulinPenSettingsArgs.fromBundle(requireArguments())
            insulinType = penDetails.insulinType
            insulinBrand = penDetails.insulinBrand
            serialNumber = penDetails.penSerialNumber
        }

        // Launched only after all three branches have set the selection fields; the coroutine
        // belongs to lifecycleScope and is cancelled with the fragment's lifecycle.
        lifecycleScope.launch {
            loadInsulinSettings()
        }

        return binding.root
    }

    override fun onDestroy() {
        // The dialog is dismissed before super.onDestroy so that it does not outlive the fragment.
        alertDialog?.let {
            DialogUtils.dismissSafely(it, "IPSettingsInsulinFragment::onDestroy()")
        }
        super.onDestroy()
    }

    private fun onClickSave(view: View) {
        if (editMode) {
            // Updates insulin settings for a pen note
            note?.penDoseEntity?.insulinBrand = insulinBrand?.text
            note?.penDoseEntity?.insulinType = insulinType?.localizedName(context)

            // Nothing is returned when there is no note; the cast expects the host to be an
            // InsulinPenListActivity.
            note?.let { notes ->
                (activity as InsulinPenListActivity?)?.finishWithNote(notes)
            }
        } else {
            // The update-selection flow gets the half-sheet wording, and a plain settings save
            // gets the standard message.
            val dialogMessageRes = if (updatePenSelection) {
                R.string.novo_insulinPenSettings_dialogSetInsulinHalfSheet_message
            } else {
                R.string.novo_insulinPenSettings_dialogSetInsulin_message
            }
            val dialog = PassingObjects.Dialog.ok(
                activity,
                R.string.novo_insulinPenSettings_dialogSetInsulin_title,
                dialogMessageRes,
                ClickActionHandler(2, this, view)
            )
            // Kept so that onDestroy can dismiss the dialog if it is still showing.
            alertDialog = dialog.show()
        }
    }

    companion object {
        @JvmStatic
        fun handleSaveClick(fragment: IPSettingsInsulinFragment, view: View) {
            fragment.onClickSave(view)
        }

        /**
         * Switches a section between GONE and VISIBLE and updates its arrow; for example, GONE
         * becomes shown with an up arrow. A section that is INVISIBLE matches neither branch and
         * is left alone.
         */
        @JvmStatic
        fun toggleSection(fragment: IPSettingsInsulinFragment, section: RecyclerView, arrow: ImageView) {
            // Read once so that the second check sees the original state; otherwise a section just
            // shown would be hidden again at once.
            val visibility = section.visibility
            if (visibility == View.GONE) {
                section.isVisible = true
                arrow.setImageResource(fragment.arrowUpRes)
            }
            if (visibility == View.VISIBLE) {
                section.isVisible = false
                arrow.setImageResource(fragment.arrowDownRes)
            }
        }

        /**
         * Returns null when the row has no brand TextView or that view holds no text.
         */
        @JvmStatic
        fun getBrandText(brandRadioListView: ConstraintLayout): String? {
            val textView: TextView? =
                brandRadioListView.findViewById(R.id.item_insulinPenInsulinSelection_insulinBrand)
            return textView?.text?.toString()
        }
    }
}
