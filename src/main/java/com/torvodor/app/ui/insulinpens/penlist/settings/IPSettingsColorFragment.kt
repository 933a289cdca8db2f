/*
 * Shows a list of pen colours for one pen and keeps the chosen colour in selectedColor.
 * onCreateView inflates the layout, turns any preselected colour id from the navigation arguments
 * into a PenColor, and launches colorSettingsCoroutine on the view model's scope. The overrides
 * below give the base list fragment its adapter, buttons, recycler view and current selection.
 * onItemSelected stores a new pick, and loadItems hides the progress spinner once the items are
 * in.
 */
package com.torvodor.app.ui.insulinpens.penlist.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.jaldalin.app.cn.R
import com.torvodor.app.insulinpens.models.Pen
import com.torvodor.app.insulinpens.models.PenColor
import kotlinx.coroutines.launch
import unnamed.AppViewModelFactory
import unnamed.cardViewAt
import unnamed.ColorFragmentArgs
import unnamed.colorSettingsCoroutine
import unnamed.SelectionAdapter
import unnamed.SelectionFunction
import kotlinx.coroutines.CoroutineScope
import unnamed.InsulinPenListFragment2
import unnamed.Logger2
import unnamed.PenColorType
import unnamed.PenListAdapter
import com.torvodor.app.ui.insulinpens.selection.pen.IPSelectionViewModel
import unnamed.RecyclerScreenBinding

class IPSettingsColorFragment : InsulinPenListFragment2<PenColor>() {

    internal lateinit var binding: RecyclerScreenBinding
    /**
     * navArgs is lazy, so the arguments are read on first access and must be present by then.
     */
    private val colorViewModel: ColorFragmentArgs by navArgs()
    /**
     * The view model is scoped to this fragment and is built on first access through
     * AppViewModelFactory with requireContext, so that first access must happen while the fragment
     * is attached.
     */
    private val settingsViewModel: IPSelectionViewModel by viewModels { AppViewModelFactory(requireContext()) }
    override val viewModel: IPSelectionViewModel
        get() = settingsViewModel

    /**
     * A null value means no colour is chosen; onCreateView sets it from the arguments and
     * onItemSelected replaces it.
     */
    internal var selectedColor: PenColor? = null
    private val selectionRadioId = R.id.item_insulinPenColorSelection_radio
    /**
     * These lateinit views are not assigned in this class, so they must be set before the getters
     * below read them; otherwise Kotlin throws UninitializedPropertyAccessException.
     */
    internal lateinit var recyclerView: RecyclerView
    internal lateinit var buttonGrey: Button
    internal lateinit var buttonBlue: Button
    internal lateinit var spinner: ProgressBar

    /** The pen's colour and model from the arguments, for the colour list. */
    internal val penColor: String? get() = colorViewModel.penColor
    internal val penSettings: ColorFragmentArgs get() = colorViewModel

    /**
     * The adapter is lazy, so every getAdapter call returns the same instance.
     */
    private val adapterLazy: PenListAdapter by lazy { SelectionAdapter(SelectionFunction(3, this, IPSettingsColorFragment::class.java, "selectItem", "selectItem(Lcom/torvodor/app/insulinpens/models/Pen;ILandroidx/cardview/widget/CardView;)V", 0, 4)) }
    override fun getAdapter(): PenListAdapter = adapterLazy
    override fun getPrimaryButton(): Button = buttonBlue
    override fun getSecondaryButton(): Button = buttonGrey
    override fun getImageViewId(): Int = selectionRadioId
    override fun getRecyclerView(): RecyclerView = recyclerView
    override fun getSelectedItem(): Pen? = selectedColor
    override fun onItemSelected(item: Pen?) {
        // Only PenColor items are expected here, because a null item or another Pen type fails
        // this cast.
        selectedColor = item as PenColor
    }

    override suspend fun loadItems(adapter: PenListAdapter, items: MutableList<Pen>) {
        super.loadItems(adapter, items)
        // The spinner is hidden only after super.loadItems has returned.
        spinner.visibility = View.GONE
    }

    override fun getBinding(): RecyclerScreenBinding = binding

    fun selectColor(item: Pen, position: Int, cardView: CardView?) = selectItem(item, position, cardView)

    /** The card shown at a list position, or null when none is laid out there. */
    fun findCardViewAt(position: Int, recyclerView: RecyclerView): CardView? = cardViewAt(position, recyclerView)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_insulin_pen_settings_color, container, false
        )
        binding.run {
            // initializes the view model
            settingsViewModel
            this.lifecycleOwner = viewLifecycleOwner
            activity?.title = getString(R.string.novo_insulinPenSettings_color)
        }

        // If we have a pen color preselected, then wrap it in data object PenColor
        // Otherwise, we'll set it to null.
        val args = colorViewModel
        // This is null when there is no context, when colorId is 0, or when no PenColorType has
        // that id. For example, colorId 0 skips the lookup and leaves no preselection.
        selectedColor = context?.let { c ->
            args.colorId.takeIf { id -> id != 0 }?.let { colorId ->
                try {
                    PenColorType.values().firstOrNull { it.colorId == colorId }?.toPenColor(c) as PenColor?
                } catch (e: IllegalArgumentException) {
                    // A failed conversion is logged and treated as no preselection, so the view is
                    // still created.
                    Logger2.d(e, "Error generating new PenColor from color string")
                    null
                }
            }
        }
        // Selection is turned on only after any preselected colour has been resolved.
        selectable = true

        (settingsViewModel.scope as CoroutineScope).launch { colorSettingsCoroutine(this@IPSettingsColorFragment) }

        return binding.root
    }
}
