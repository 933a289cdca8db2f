/*
 * Base for fragments that show pens in a RecyclerView and let the user pick one. setupRecyclerView
 * installs the adapter and items. Unless the adapter is an InsulinSelectionAdapter, it then
 * restores an earlier selectedItem by waiting until rows are laid out and calling highlightItem.
 * highlightItem updates the radio icons and card elevations, records the position and hands the
 * item to applySelection. The shared hasUserSelection flag is set by button clicks, click events
 * and restored selections, and it decides whether a restore re-highlights anything.
 */
package com.torvodor.app.ui.insulinpens.core

import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.annotation.IdRes
import androidx.cardview.widget.CardView
import androidx.core.view.isVisible
import androidx.lifecycle.LiveData
import androidx.lifecycle.whenCreated
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jaldalin.app.cn.R
import com.torvodor.app.database.NoteEntity
import com.torvodor.app.insulinpens.models.Pen
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import unnamed.AppUtils2
import unnamed.InsulinSelectionAdapter
import unnamed.PenListAdapter
import unnamed.ViewEvent
import unnamed.cardViewAt

/**
 * Elevations are in dp and are converted to pixels with AppUtils2.dpToPx each time a card is
 * styled.
 */
private const val ELEVATION_NOT_SELECTED = 4f
private const val ELEVATION_SELECTEDED = 12f
private const val RADIO_OFF = R.drawable.ic_radio_off
private const val RADIO_ON = R.drawable.ic_radio_on

/**
 * Abstract class containing fields/logic for fragments that let the user select one item of type [T] from a list.
 */
abstract class InsulinPenSelectionFragment<T : Pen> : InsulinPenFragment() {

    //
    //  Selection
    //
    var selectedItem: T? = null
    /**
     * Set to true by setOnButtonClick, observeClick and a restored selectedItem;
     * restoreSelectedValue re-highlights only when this is true.
     */
    var hasUserSelection = false

    /**
     * Stays 0 unless set, so a restore whose selectedItem is not in the list highlights position
     * 0.
     */
    var selectedPosition: Int = 0
    var selectionVisible = false
    open var note: NoteEntity? = null

    abstract val pen: T?
    abstract fun applySelection(pen: T)

    abstract val primaryButton: Button
    abstract val secondaryButton: Button
    abstract val recyclerView: RecyclerView
    @get:IdRes abstract val radioIconId: Int

    /**
     * Marks hasUserSelection before running func, so any wrapped button click counts as a user
     * choice.
     */
    fun Button.setOnButtonClick(func: (View) -> Unit) {
        setOnClickListener { view ->
            hasUserSelection = true
            func(view)
        }
    }
    /**
     * Each ViewEvent is consumed once by setting handled, so a value LiveData delivers again does
     * not fire func twice; events with null content never reach func. Must be called once
     * viewLifecycleOwner exists.
     */
    fun LiveData<ViewEvent>.observeClick(func: (View) -> Unit) {
        observe(
            viewLifecycleOwner,
            { event ->
                event
                    ?.takeIf { !it.handled }
                    ?.let {
                        it.handled = true
                        it.content
                    }
                    ?.let {
                        hasUserSelection = true
                        func(it)
                    }
            })
    }

    open fun highlightItem(item: T, position: Int, view: CardView?) {
        secondaryButton.visibility = if (selectionVisible) View.VISIBLE else View.GONE
        primaryButton.visibility = View.VISIBLE

        val radioIcon: ImageView? = view?.findViewById(radioIconId)

        // If pen has been already selected, we need to turn off radio button for all other items
        val recyclerView = this.recyclerView
        val id = radioIconId
        // Runs only when pen is set and its name differs from item's; every laid-out child must be
        // a CardView or the cast throws.
        pen?.takeIf { it.name != item.name }?.also {
            for (i in 0 until recyclerView.childCount) {
                val child = recyclerView.getChildAt(i)
                if (i != position) {
                    val cardView = child as CardView
                    val icon = cardView.findViewById<ImageView>(id)
                    icon.setImageResource(RADIO_OFF)
                    cardView.cardElevation = AppUtils2.dpToPx(
                            requireContext(),
                            ELEVATION_NOT_SELECTED
                    ).toFloat()
                }
            }
        }
        // Enable on current selection
        radioIcon?.setImageResource(RADIO_ON)
        view?.cardElevation = AppUtils2.dpToPx(requireContext(), ELEVATION_SELECTEDED).toFloat()

        // Stored before applySelection so the subclass already sees the new position.
        this.selectedPosition = position
        this.applySelection(item)
    }

    open suspend fun setupRecyclerView(adapter: PenListAdapter, items: List<T>) = coroutineScope {
        val layoutManager = LinearLayoutManager(requireContext())

        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        adapter.submitList(items)
        recyclerView.isVisible = true

        // If selection exists, try to restore the state
        if (adapter !is InsulinSelectionAdapter) {
            // find the selected item, if applicable
            selectedItem?.also { seletedItem ->
                applySelection(seletedItem)

                // indexOf uses equals; when the item is missing (-1), the earlier selectedPosition
                // is kept.
                val index = items.indexOf(selectedItem)
                if (index != -1) selectedPosition = index

                hasUserSelection = true
            }
            restoreSelectedValue()
        }

        binding.lifecycleOwner = viewLifecycleOwner
    }

    private suspend fun restoreSelectedValue() {
        coroutineScope {
            // Suspends until the fragment's lifecycle reaches at least CREATED.
            lifecycle.whenCreated {
                if (hasUserSelection) {
                    selectCurrentValue()
                }
            }
        }
    }

    private suspend fun selectCurrentValue() {
        coroutineScope {
            val rv = recyclerView
            // Wait until the list has laid out its children
            coroutineScope {
                // Polls every 50 ms; an empty list keeps this loop waiting while the coroutine is
                // active.
                while (rv.childCount == 0) {
                    delay(50)
                }

                // Highlights pen, not selectedItem, at selectedPosition; cardViewAt may give null,
                // and highlightItem handles a null view.
                pen?.let { pen ->
                    highlightItem(pen, selectedPosition, cardViewAt(selectedPosition, rv))
                }
            }
        }
    }
}
