/*
 * Lists the user's activated pens. onCreateView inflates the layout, checks that its four required
 * child views exist, builds the binding from them, gives the recycler view a linear layout manager
 * and an adapter with click handlers, sets the host activity's toolbar and registers an observer
 * on the app's pen update notifier. onResume then launches loadPenList, which fetches every device
 * from the data gateway, keeps the activated ones and hands them to the adapter. loadPenList
 * relies on onCreateView having set recyclerView and adapter; before that its safe calls do
 * nothing.
 */
package com.torvodor.app.ui.insulinpens.penlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.jaldalin.app.cn.R
import com.jaldalin.penabstractionservice.nfc.results.PenData
import com.torvodor.app.core.App
import com.torvodor.app.ui.insulinpens.InsulinPenListActivity
import com.skydoves.balloon.Balloon
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import unnamed.FragmentInsulinPenListBinding
import unnamed.PenListAdapter2
import unnamed.PenListClickHandler
import androidx.recyclerview.widget.LinearLayoutManager
import unnamed.PenListLambda

class InsulinPenListFragment : Fragment() {

	lateinit var binding: FragmentInsulinPenListBinding

	var tooltip: Balloon? = null
	var recyclerView: RecyclerView? = null
	var adapter: PenListAdapter2? = null

	/**
	 * The safe cast yields null when the host is another activity; the toolbar setup is then
	 * skipped. The lazy keeps the first value it reads.
	 */
	private val activityProvider = lazy { activity as? InsulinPenListActivity }

	/**
	 * If the gateway returns null, the filtered list is null too, and submitList receives null.
	 * Otherwise a new list holds only pens whose activated flag is true.
	 */
	suspend fun loadPenList() {
		recyclerView?.adapter = adapter
		// Only activated pens are listed
		val connectedSerialNumber = App.dataGateway.let {
			(coroutineScope { it.getAllDevices() } as ArrayList<PenData>?)
					?.filterTo(ArrayList()) { pen -> pen.activated }
		}
		adapter?.submitList(connectedSerialNumber)
		adapter?.notifyDataSetChanged()
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		val view = inflater.inflate(R.layout.fragment_insulin_pen_list, null, false)
		// id follows the lookup in progress, so the exception at the end names the first missing
		// view. For example, with the button found but the recycler view absent, id holds
		// insulin_pen_list_recycler_view when the throw is reached.
		var id = R.id.insulin_pen_list_button_add_pen
		val addPenButton = ViewBindings.findChildViewById<View>(view, R.id.insulin_pen_list_button_add_pen) as TextView?
		if (addPenButton != null) {
			id = R.id.insulin_pen_list_recycler_view
			val penRecyclerView = ViewBindings.findChildViewById<View>(view, R.id.insulin_pen_list_recycler_view) as RecyclerView?
			if (penRecyclerView != null) {
				id = R.id.novo_insulinPenSelection_progressBar
				val progressBar = ViewBindings.findChildViewById<View>(view, R.id.novo_insulinPenSelection_progressBar) as ProgressBar?
				if (progressBar != null) {
					id = R.id.topText
					val topText = ViewBindings.findChildViewById<View>(view, R.id.topText) as TextView?
					if (topText != null) {
						binding = FragmentInsulinPenListBinding(view as LinearLayout, addPenButton, penRecyclerView, progressBar, topText)
						// The rows: last dose time, a tap opens the pen's settings, the info button its scan help.
						recyclerView = penRecyclerView.apply { layoutManager = LinearLayoutManager(context) }
						adapter = PenListAdapter2(PenListClickHandler(this, 0), PenListClickHandler(this, 1), PenListClickHandler(this, 2), PenListClickHandler(this, 1))
						activityProvider.value?.setupToolbar(false, R.string.novo_menuItem_insulinPens, null)
						// If the notifier is null, no observer is registered. The observation is
						// tied to the fragment's lifecycleScope.
						App.penUpdateNotifier?.observe(lifecycleScope, PenListLambda(this, 0))
						return binding.root
					}
				}
			}
		}
		val resourceName = view.resources.getResourceName(id)
		throw NullPointerException("Missing required view with ID: " + resourceName)
	}

	override fun onResume() {
		super.onResume()
		// Runs on every resume, so the list is rebuilt from the gateway each time the screen
		// returns to the foreground.
		lifecycleScope.launch { loadPenList() }
	}

	companion object
}
