/*
 * Lets the user pick a colour for the pen passed in the navigation arguments. onCreateView
 * inflates the binding, titles the screen with the pen name and launches initialize. initialize
 * takes the list and both next buttons from the binding, registers with the host activity, shows
 * the pen logo, makes back navigate up, fills the pen's colour list and loads it into the adapter.
 * The next button's handler comes from ColorSelectionCoroutine2, and selectedItem decides which of
 * the two next buttons is visible.
 */
package com.torvodor.app.ui.insulinpens.selection.color

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import android.widget.Button
import androidx.activity.addCallback
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.jaldalin.app.cn.R
import com.torvodor.app.insulinpens.models.PenColor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import unnamed.ColorSelectionCoroutine2
import unnamed.ColorSelectionViewModel
import unnamed.PenColorSelectionAdapter
import unnamed.FragmentInsulinPenColorSelectionBinding
import unnamed.IPColorSelectionFragmentArgs
import unnamed.PenColorType
import unnamed.InsulinPenListFragment
import unnamed.ParentActivityHolder

class IPColorSelectionFragment : InsulinPenListFragment<PenColor>() {
    override lateinit var binding: FragmentInsulinPenColorSelectionBinding
    val viewModel: ColorSelectionViewModel by viewModels { defaultViewModelProviderFactory }
    val args: IPColorSelectionFragmentArgs by navArgs()
    override val parentViewModel: ParentActivityHolder? by lazy { activity as? ParentActivityHolder }

    override lateinit var recyclerView: RecyclerView
    override lateinit var buttonGrey: Button
    override lateinit var buttonBlue: Button

    override val imageViewId: Int = R.id.item_insulinPenColorSelection_radio
    /**
     * Null until a colour is picked. It is a fragment field, so it survives a rebuilt view, and
     * initialize then shows the blue button.
     */
    override var selectedItem: PenColor? = null

    suspend fun initialize() {
        // These lateinit views must be set first, because getSelection and the visibility step at
        // the end read them.
        recyclerView = binding.insulinPenColorSelectionRecyclerView
        buttonGrey = binding.insulinPenColorSelectionButtonNextGrey
        buttonBlue = binding.insulinPenColorSelectionButtonNextBlue

        parentViewModel?.showFragment(this)

        val drawable = args.penInfo?.getLogoDrawable(context)
        if (drawable != null) {
            parentViewModel?.showColorSelection(this, drawable)
        }

        // The callback is tied to the view lifecycle, so it goes away with the view; it is skipped
        // when the activity is not a ParentActivityHolder.
        parentViewModel?.backDispatcher?.addCallback(viewLifecycleOwner) {
            findNavController().navigateUp()
        }

        val penInfo = args.penInfo
        if (penInfo != null) {
            val context = context
            if (context != null) {
                // The list is replaced according to the name: exactly "NovoPen® 6" gets blue and
                // silver, and any other name gets blue and red. With no pen info or no context,
                // the list stays as it was.
                penInfo.supportedColors = if (penInfo.name == "NovoPen® 6") {
                    listOf(
                        PenColorType.BLUE.toPenColor(context),
                        PenColorType.SILVER.toPenColor(context)
                    )
                } else {
                    listOf(
                        PenColorType.BLUE.toPenColor(context),
                        PenColorType.RED.toPenColor(context)
                    )
                }
            }
        }

        // With no colour list, no adapter is loaded and the list stays empty.
        val items = args.penInfo?.supportedColors?.toMutableList()
        if (items != null) {
            loadItems(
                PenColorSelectionAdapter(
                    args.penInfo?.model ?: "",
                    ::onItemClicked
                ),
                items
            )
        }

        // The next button saves the chosen colour and goes on to the insulin type.
        coroutineScope { (ColorSelectionCoroutine2(this@IPColorSelectionFragment, null) as suspend CoroutineScope.() -> Unit)(this) }
        // Runs only after the scope above has finished, since coroutineScope waits for its
        // children, so the next button is already wired when visibility is set.
        coroutineScope {
            // The blue next button stands for a made selection, the grey one for none
            buttonBlue.isVisible = selectedItem != null
            buttonGrey.isVisible = selectedItem == null
        }
    }

    /** The next button, and the handler ColorSelectionCoroutine2 gives it. */
    fun getSelection(): Button = buttonBlue

    fun applySelection(button: Button, onClick: (View) -> Any?) = button.setOnClickListener { onClick(it) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_insulin_pen_color_selection, container, false)
        // Reading both makes sure the binding is set and the view model is created
        binding
        viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        activity?.title = args.penInfo?.name

        viewModel.scope.launch {
            initialize()
        }

        return binding.root
    }
}
