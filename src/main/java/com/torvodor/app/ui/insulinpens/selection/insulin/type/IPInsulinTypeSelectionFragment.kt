/*
 * Provides the insulin type step of a pen setup flow as a list fragment. The base list class asks
 * it for its binding, adapter, buttons, radio view id, recycler view and current selection, and it
 * reports picks back through onItemSelected and selectItem. On view creation it fills the pen
 * context from one of three sources, chosen by the stored edit flow: a saved note, string extras,
 * or navigation arguments. The shared view model carries the primary button's click handler and
 * its colours. Only the navigation-argument path can move on to the brand step, and only once a
 * type has been selected.
 */
package com.torvodor.app.ui.insulinpens.selection.insulin.type

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.cardview.widget.CardView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.navigation.fragment.findNavController
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.jaldalin.app.cn.R
import com.jaldalin.penabstractionservice.nfc.results.PenScanResults
import com.torvodor.app.database.NoteEntity
import com.torvodor.app.insulinpens.models.InsulinBrand
import com.torvodor.app.insulinpens.models.InsulinType
import com.torvodor.app.insulinpens.models.Pen
import com.torvodor.app.insulinpens.models.PenInfo
import com.torvodor.app.insulinpens.models.getStringResId
import com.torvodor.app.ui.insulinpens.InsulinPenListActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.color
import unnamed.drawable
import androidx.databinding.DataBindingUtil
import unnamed.IPInsulinTypeSelectionFragmentArgs
import unnamed.InsulinPenListFragment2
import unnamed.PenListAdapter
import unnamed.SelectionAdapter
import unnamed.SelectionFunction
import unnamed.PrefsReader
import unnamed.AppViewModelFactory
import unnamed.ScreenStateViewModel
import unnamed.EnumIndex
import unnamed.SettingsSelectionBinding
import unnamed.insulinTypeSelectionSetup

class IPInsulinTypeSelectionFragment: InsulinPenListFragment2<InsulinType>() {

    private lateinit var binding: SettingsSelectionBinding
    /**
     * Built through AppViewModelFactory with requireContext, so the first access needs the
     * fragment to be attached.
     */
    override val viewModel: ScreenStateViewModel by viewModels(factoryProducer = { AppViewModelFactory(requireContext()) })
    private val args: IPInsulinTypeSelectionFragmentArgs by navArgs()
    private val radioId = R.id.item_insulinSelection_radio
    /**
     * Created on the first getAdapter call, so the fragment is fully constructed by the time the
     * adapter captures it.
     */
    private val adapterHolder = lazy { SelectionAdapter(SelectionFunction(3, this, IPInsulinTypeSelectionFragment::class.java, "selectItem", "selectItem(Lcom/torvodor/app/insulinpens/models/Pen;ILandroidx/cardview/widget/CardView;)V", 0, 2)) }
    /**
     * Set by onItemSelected; while it is null the primary click does not navigate.
     */
    internal var selectedItem: InsulinType? = null
    internal lateinit var recyclerView: RecyclerView
    internal lateinit var buttonGrey: Button
    internal lateinit var buttonBlue: Button
    /**
     * True when the navigation arguments arrived without scan results; it blocks the move to the
     * brand step.
     */
    @JvmField
    var isPenMissing = false
    /**
     * fromNote and fromExtras record which edit flow filled the fields below, and either one being
     * set also blocks the move to the brand step.
     */
    @JvmField
    var fromNote = false
    @JvmField
    var fromExtras = false
    private var penInfo: PenInfo? = null
    internal var insulinType: InsulinType? = null
    private var insulinBrand: InsulinBrand? = null
    private var serialNumber: String? = null
    private var hostListActivity: InsulinPenListActivity? = null
    private var scanResults: PenScanResults? = null
    /** When set, a stored insulin type is not preselected. */
    var resetSelection = false

    @Override
    override fun getBinding(): SettingsSelectionBinding = binding

    @Override
    override fun getAdapter(): PenListAdapter = adapterHolder.value

    @Override
    override fun getPrimaryButton(): Button = buttonBlue

    @Override
    override fun getSecondaryButton(): Button = buttonGrey

    @Override
    override fun getImageViewId(): Int = radioId

    @Override
    override fun getRecyclerView(): RecyclerView = recyclerView

    @Override
    override fun getSelectedItem(): Pen? = selectedItem

    /**
     * The cast expects every listed item to be an InsulinType, and it fails for any other kind of
     * Pen.
     */
    @Override
    override fun onItemSelected(item: Pen?) { selectedItem = item as InsulinType? }

    @Override
    override fun selectItem(item: Pen, position: Int, view : CardView?) {
        super.selectItem(item, position, view)
        // After the base selection handling, the bound view model gives the primary button a blue
        // background and white text.
        viewModel.buttonBackground.value = context.drawable(R.drawable.button_blue)
        viewModel.buttonTextColor.value = context.color(R.color.white)
    }

    @Override
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate<SettingsSelectionBinding>(
            inflater, R.layout.fragment_insulin_selection, container, false).apply {
            setViewModel(this@IPInsulinTypeSelectionFragment.viewModel)
            lifecycleOwner = viewLifecycleOwner
        }
        // Null when the host is a different activity, in which case the later writes to it are
        // skipped.
        hostListActivity = activity as? InsulinPenListActivity
        // 2: opened for an existing note, 3: opened with the pen data passed as extras
        when (EnumIndex.ordinalOf(PrefsReader.getEditFlow(context))) {
            2 -> {
                fromNote = true
                // The note is read from the fragment arguments and also handed to the host
                // activity as the note under edit.
                note = arguments?.get("com.jaldalin.app.cn.extras.NOTE") as? NoteEntity
                (activity as? InsulinPenListActivity)?.editedNote = note
                // The type text stored in the note is turned into a string resource id and matched
                // to an InsulinType. Without a context, R.string.blank is used instead.
                insulinType = InsulinType.findByTypeResId(context,
                    context?.let { it.getStringResId(note?.penDoseEntity?.insulinType) } ?: R.string.blank)
                // A brand is built only when the note stores one, and the stored text serves as
                // both its name and its display text.
                insulinBrand = note?.penDoseEntity?.insulinBrand?.let { InsulinBrand(
                    name = it,
                    text = it,
                    image = "") }
                serialNumber = note?.penDoseEntity?.pen?.serialNumber
            }
            3 -> {
                fromExtras = true
                insulinBrand = InsulinBrand(name = arguments?.getString("EXTRA_INSULIN_BRAND", "").toString(),
                    text = arguments?.getString("EXTRA_INSULIN_BRAND", "").toString(),
                    image = "")
                insulinType = InsulinType.findByTypeResId(
                    context,
                    context?.let {
                        it.getStringResId(
                            arguments?.getString("EXTRA_INSULIN_TYPE").toString())
                    } ?: R.string.blank
                )
                serialNumber = (arguments?.getString("EXTRA_SERIAL_NUMBER", ""))
                // Unlike the other values in this branch, the scan results come from stored
                // preferences rather than from the arguments.
                scanResults = PrefsReader.getPenScanResult(context)
            }
            else -> {
                isPenMissing = args.penScanResults == null
                insulinType = args.penInsulinType
                insulinBrand = args.penInsulinBrand
                serialNumber = args.penSerialNumber
                scanResults = args.penScanResults
                penInfo = args.selectedPen
            }
        }
        // The wizard's next button: on to the brand step with the chosen type.
        viewModel.primaryClick = { _ ->
            if (!isPenMissing && !fromNote && !fromExtras && selectedItem != null) {
                // The bundle forwards the chosen type along with the brand, pen name, scan results
                // and pen info gathered above. The pen name is null when there are no scan
                // results.
                findNavController().navigate(R.id.action_IPInsulinTypeSelectionFragment_to_IPInsulinBrandSelectionFragment,
                    bundleOf("insulinType" to selectedItem, "insulinBrand" to insulinBrand, "penName" to scanResults?.penData?.penName,
                        "scanResults" to scanResults, "penInfo" to penInfo))
            }
        }
        // In the note flow scanResults is never assigned, so the host activity receives null here.
        hostListActivity?.scanResults = scanResults
        (viewModel.scope as CoroutineScope).launch { insulinTypeSelectionSetup(this@IPInsulinTypeSelectionFragment) }
        return binding.root
    }

}
