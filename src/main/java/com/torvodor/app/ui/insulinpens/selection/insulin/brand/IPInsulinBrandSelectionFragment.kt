package com.torvodor.app.ui.insulinpens.selection.insulin.brand

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import android.widget.Button
import androidx.cardview.widget.CardView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.jaldalin.app.cn.R
import com.jaldalin.penabstractionservice.nfc.results.PenScanResults
import com.torvodor.app.insulinpens.models.InsulinBrand
import com.torvodor.app.insulinpens.models.InsulinType
import com.torvodor.app.insulinpens.models.PenInfo
import com.torvodor.app.insulinpens.models.str
import com.torvodor.app.database.NoteEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.DialogUtils
import unnamed.SettingsSelectionBinding
import unnamed.IPInsulinBrandSelectionFragmentArgs
import unnamed.InsulinPenListFragment
import unnamed.EnumIndex
import unnamed.ParentActivityHolder
import unnamed.PrefsReader
import unnamed.AppViewModelFactory
import unnamed.ScreenStateViewModel
import unnamed.color
import unnamed.drawable
import unnamed.InsulinBrandClickListener
import unnamed.setupInsulinBrandSelection

class IPInsulinBrandSelectionFragment: InsulinPenListFragment<InsulinBrand>() {
  val viewModel: ScreenStateViewModel by viewModels { AppViewModelFactory(requireContext()) }
  override lateinit var binding: SettingsSelectionBinding

  val args: IPInsulinBrandSelectionFragmentArgs by navArgs()

  override val parentViewModel: ParentActivityHolder? by lazy { activity as? ParentActivityHolder }

  override lateinit var recyclerView: RecyclerView
  override lateinit var buttonGrey: Button
  override lateinit var buttonBlue: Button

  override val imageViewId: Int = R.id.item_insulinSelection_radio

  override var selectedItem: InsulinBrand? = null

  /**
   * Only ever set to true here, never reset. Each onCreateView sets at most one of them.
   */
  private var isFirstOption = false
  private var isSecondOption = false
  private var isThirdOption = false

  internal var scanResults: PenScanResults? = null
  internal var penInfo: PenInfo? = null
  internal var insulinType: InsulinType? = null
  internal var insulinBrand: InsulinBrand? = null
  private var penName: String? = null

  internal var alertDialog: AlertDialog? = null

  /** The scan results from the arguments, read by DialogResultListener once the pen is stored. */
  fun scanResultsOrNull(): PenScanResults? = scanResults

  /** The storing-error dialog DialogResultListener shows; dismissed with the fragment. */
  fun setErrorDialog(dialog: AlertDialog?) {
    alertDialog = dialog
  }

  /** The page was opened from one of the three edit flows (1, 2, 3), see onCreateView. */
  val fromScan: Boolean get() = isFirstOption
  val fromSettings: Boolean get() = isSecondOption
  val fromOther: Boolean get() = isThirdOption

  /**
   * The same flows by what they edit, as the type page reads them: 1 sets a pen's insulin, 2 edits a
   * note's dose (the activity's editedNote), 3 is the half sheet opened with the pen data.
   */
  val isSettingInsulin: Boolean get() = isFirstOption
  val isEditingNote: Boolean get() = isSecondOption
  val isHalfSheet: Boolean get() = isThirdOption

  /** Set when the next button was pressed; the note being edited in flow 2. */
  var clicked = false
  var editedNote: NoteEntity? = null

  /** Whether the page opened with a selection (back and save buttons shown). */
  var hasSelection = false

  fun screenState(): ScreenStateViewModel = viewModel

  /** The scanned pen's serial and the insulin of this page, as the brand check reads them. */
  val serialNumber: String? get() = scanResults?.penData?.serialNumber
  val brand: InsulinBrand? get() = insulinBrand
  val type: InsulinType? get() = insulinType

  /** Scrolls the list to the selected brand; none selected: to the top. */
  fun scrollToSelectedBrand() {
    val items = (recyclerView.adapter as? ListAdapter<*, *>)?.currentList ?: return
    recyclerView.scrollToPosition(maxOf(items.indexOf(selectedItem), 0))
  }

  /**
   * After the base handling, the next button turns blue with white text to show that a brand is
   * selected.
   */
  override fun onItemClicked(item: InsulinBrand, position: Int, view: CardView) {
    super.onItemClicked(item, position, view)
    viewModel.buttonBackground.value = context.drawable(R.drawable.button_blue)
    viewModel.buttonTextColor.value = context.color(R.color.white)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_insulin_selection, container, false)
    binding.setViewModel(viewModel)
    viewModel.primaryClick = InsulinBrandClickListener(this, 0)
    viewModel.secondaryClick = InsulinBrandClickListener(this, 1)
    binding.lifecycleOwner = viewLifecycleOwner

    // A mode index other than 1, 2 or 3 sets none of the flags.
    when (EnumIndex.ordinalOf(PrefsReader.getEditFlow(context))) {
      1 -> isFirstOption = true
      2 -> isSecondOption = true
      3 -> isThirdOption = true
    }

    // Copied from the arguments each time the view is created, so the fields follow the current
    // navigation arguments.
    insulinType = args.insulinType
    insulinBrand = args.insulinBrand
    penName = args.penName
    scanResults = args.scanResults

    penInfo = args.penInfo

    return binding.root
  }

  override fun onDestroy() {
    // Dismissed before super.onDestroy so the dialog does not outlive the fragment.
    DialogUtils.dismissSafely(alertDialog, "IPSettingsInsulinBrandSelectionFragment::onDestroy()")
    super.onDestroy()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    activity?.title = args.insulinType?.text

    // Wiring happens in the view model's scope, so the views and the parent attachment are not yet
    // set when onViewCreated returns.
    (viewModel.scope as CoroutineScope).launch { setupInsulinBrandSelection(this@IPInsulinBrandSelectionFragment) }
  }

  /**
   * Only the "not listed" label is replaced, by the same resource read through str; any other
   * string is returned unchanged. The result is null if the context is gone.
   */
  private fun resolveNotListed(it: String): String? = if (it == context?.getString(R.string.novo_insulinPenList_insulinBrand_not_listed)) { context?.str(R.string.novo_insulinPenList_insulinBrand_not_listed) } else { it }

  companion object {
    /** The brand name to store for a brand text: the "not listed" label is resolved, others kept. */
    @JvmStatic
    fun getBrandName(fragment: IPInsulinBrandSelectionFragment, text: String?): String? = text?.let { fragment.resolveNotListed(it) }
  }
}
