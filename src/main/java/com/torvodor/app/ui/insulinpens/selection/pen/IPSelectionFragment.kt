/*
 * Provides the pen choice step as a list fragment. The base list class gets its binding, adapter,
 * buttons, radio view id, recycler view and current selection from here, and picks come back
 * through onItemSelected as PenInfo. On view creation it binds the layout to the view model, sets
 * the activity title, and starts setupPenSelection in the view model's scope. A progress bar in
 * the layout stays visible until the base class finishes loading the items.
 */
package com.torvodor.app.ui.insulinpens.selection.pen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.jaldalin.app.cn.R
import com.torvodor.app.insulinpens.models.Pen
import com.torvodor.app.insulinpens.models.PenInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.databinding.DataBindingUtil
import unnamed.InsulinPenListFragment2
import unnamed.InsulinPenSelectionBinding
import unnamed.PenListAdapter
import unnamed.AppViewModelFactory
import unnamed.SelectionAdapter
import unnamed.SelectionFunction
import unnamed.setupPenSelection

class IPSelectionFragment: InsulinPenListFragment2<PenInfo>() {

    private lateinit var binding: InsulinPenSelectionBinding
    /**
     * Built through AppViewModelFactory with requireContext, so the first access needs the
     * fragment to be attached.
     */
    override val viewModel: IPSelectionViewModel by viewModels(factoryProducer = { AppViewModelFactory(requireContext()) })
    private val radioId = R.id.item_insulinPenSelection_radio
    /**
     * Created on the first getAdapter call.
     */
    private val adapterHolder = lazy { SelectionAdapter(SelectionFunction(3, this, IPSelectionFragment::class.java, "selectItem", "selectItem(Lcom/torvodor/app/insulinpens/models/Pen;ILandroidx/cardview/widget/CardView;)V", 0, 3), 0) }
    /**
     * Holds the last pick reported by the base class and stays null until a pen is chosen.
     */
    private var selectedPen: PenInfo? = null
    internal lateinit var recyclerView: RecyclerView
    internal lateinit var buttonGrey: Button
    internal lateinit var buttonBlue: Button

    @Override
    override fun getBinding(): InsulinPenSelectionBinding = binding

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
    override fun getSelectedItem(): Pen? = selectedPen

    @Override
    override suspend fun loadItems(adapter: PenListAdapter, items: MutableList<Pen>) {
        // The bar is hidden only after the suspending base load returns. It therefore stays up
        // while items load, and it remains shown if that load throws.
        val progressBar = binding.novoInsulinPenSelectionProgressBar
        super.loadItems(adapter, items)
        progressBar.visibility = View.GONE
    }

    /**
     * The cast expects every listed item to be a PenInfo, and it fails for any other kind of Pen.
     */
    @Override
    override fun onItemSelected(item: Pen?) { selectedPen = item as PenInfo? }

    @Override
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate<InsulinPenSelectionBinding>(
            inflater
            , R.layout.fragment_insulin_pen_selection
            , container
            , false).apply {
                viewModel = this@IPSelectionFragment.viewModel
                lifecycleOwner = viewLifecycleOwner
            }
        // The title is set on each view creation, so rebuilding this view sets it again.
        activity?.title = getString(R.string.novo_insulinPenSelection_title)
        (viewModel.scope as CoroutineScope).launch { setupPenSelection(this@IPSelectionFragment) }
        return binding.root
    }

}
