/*
 * Feeds log entries to a dropdown list with two row layouts. newView picks a LogEntryViewHolder or
 * a TimeZoneChangeViewHolder from getItemViewType, which LogbookViewTypes derives from the item's
 * type, and any other type falls back to the log-entry row. bindView expects the holder in the
 * view's tag and binds the item at that position. getCount is zero for a null list, and getItemId
 * is simply the position.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.jaldalin.app.cn.R
import com.torvodor.app.database.NoteEntity

class LogbookListAdapter(
  activity: FragmentActivity,
  val items: ArrayList<LogEntryItem?>?,
  val callback: UnitSettings
  ) : DropDownAdapter(activity) {

  private val layoutIds = intArrayOf(
    R.layout.logbook_list_item,
    R.layout.logbook_tzchange_item
  )

  override fun bindView(item: Any?, position: Int, view: View) {
    (view.tag as LogbookViewHolder<*, *>).bind(getItem(position))
  }

  override fun newView(inflater: LayoutInflater, position: Int, parent: ViewGroup): View {
    val noteStr = context.getString(R.string.note)
    return when (getItemViewType(position)) {
      0 -> LogEntryViewHolder(context, inflater, parent, callback, noteStr).itemView
      1 -> TimeZoneChangeViewHolder(LogbookTzchangeItemBinding.inflate(inflater, parent, false)).itemView
      else -> LogEntryViewHolder(context, inflater, parent, callback, noteStr).itemView
    }
  }


  // Missing list or missing entries fall back to an empty item
  override fun getItem(position: Int): LogEntryItem = items?.get(position) ?: LogEntryItem(NoteEntity())


  override fun getCount(): Int = items?.size ?: 0

  override fun getItemId(position: Int): Long = position.toLong()

  override fun getItemViewType(position: Int): Int = LogbookViewTypes.forType(getItem(position).type)

  override fun getViewTypeCount(): Int = layoutIds.size


}
