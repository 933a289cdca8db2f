/*
 * Adapts a list of BenefitsInfoItem into disabled rows, each showing an image, a title and a
 * message taken from resource ids. getView inflates a row only when no recycled view is passed in,
 * and keeps the row's child views in a ViewHolder stored as the view's tag, so a reused row skips
 * the lookups.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.jaldalin.app.cn.R
import unnamed.DialogUtils
import unnamed.ServiceLocator

class BenefitsAdapter(private val context: Context, private val dataSource: List<BenefitsInfoItem>) :
    BaseAdapter() {
    /**
     * Resolved through ServiceLocator and may be null, in which case no row is inflated and
     * getView returns null.
     */
    private val inflater = ServiceLocator.getService(
        context,
        LayoutInflater::class.java
    )

    override fun getCount(): Int {
        return dataSource.size
    }

    override fun getItem(position: Int): Any {
        return dataSource[position]
    }

    override fun getItemId(position: Int): Long {
        // Ids are positions, so they do not follow an item when dataSource changes.
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        var view: View? = null
        val holder: ViewHolder
        if (convertView == null) {
            holder = ViewHolder()
            view = inflater?.inflate(R.layout.layout_benefit_info_item, parent, false)
            holder.imageView = view?.findViewById(R.id.benefitInfoItem_image)
            holder.titleView = view?.findViewById(R.id.benefitInfoItem_title)
            holder.messageView = view?.findViewById(R.id.benefitInfoItem_message)
        } else {
            // A recycled view must carry the ViewHolder tag set below, or this cast fails.
            holder = convertView.tag as ViewHolder
            view = convertView
        }
        val data = dataSource[position]

        holder.imageView?.setImageDrawable(DialogUtils.getDrawable(context, data.imageId))
        holder.titleView?.setText(data.titleId)
        holder.messageView?.setText(data.messageId)
        view?.setTag(holder)
        // Every row is disabled, whether new or reused.
        view?.isEnabled = false
        return view
    }

    private class ViewHolder {
        var imageView: ImageView? = null
        var titleView: TextView? = null
        var messageView: TextView? = null
    }
}
