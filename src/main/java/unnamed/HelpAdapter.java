/*
 * Supplies rows to a list widget, one for each HelpItem appended with addItem. Each getView call
 * inflates a row and binds the item's title to two title views. When the item has a message
 * resource, the row shows it as a subtitle and swaps the padded title for the unpadded one. The
 * three TextView fields are shared state that always holds the views of the row bound most
 * recently.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jaldalin.app.cn.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class HelpAdapter extends BaseAdapter {

    public TextView titleView;
    public TextView titleNoPaddingView;
    public TextView subTitleView;
    public final Context context;
    /**
     * Raw list of HelpItem. getView casts each entry, so any other type throws ClassCastException.
     */
    public final ArrayList items;

    public HelpAdapter(Context context) {
        items = new ArrayList();
        this.context = context;
    }

    public final void addItem(HelpItem item) {
        items.add(item);
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        // Returns the position itself, not the HelpItem.
        return position;
    }

    public long getItemId(int position) {
        return (long) position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        // attachToRoot is false, so the parent only supplies layout params and the list adds the
        // row itself.
        View myView = LayoutInflater.from(this.context).inflate(R.layout.row_help_activity_item, parent, false);

        View findViewById = myView.findViewById(R.id.help_title_padding);
        this.titleView = (TextView) findViewById;

        findViewById = myView.findViewById(R.id.help_title_no_padding);
        this.titleNoPaddingView = (TextView) findViewById;

        findViewById = myView.findViewById(R.id.help_sub_title);
        this.subTitleView = (TextView) findViewById;

        HelpItem item;

        TextView title = this.titleView;

        item = (HelpItem) items.get(position);
        // Resolved through the item's own context, not the adapter's.
        String context = item.context.getString(item.title);
        Intrinsics.checkNotNullExpressionValue(context, "context.getString(title)");
        title.setText(context);

        TextView titleNoPadding = this.titleNoPaddingView;

        item = (HelpItem) items.get(position);
        context = item.context.getString(item.title);
        Intrinsics.checkNotNullExpressionValue(context, "context.getString(title)");
        // Both title views get the same text, so only visibility decides which one shows.
        titleNoPadding.setText(context);

        // Defaults: padded title visible, unpadded title and subtitle hidden. Items with
        // messageRes 0 keep this layout.
        this.subTitleView.setVisibility(View.GONE);

        this.titleNoPaddingView.setVisibility(View.GONE);

        item = (HelpItem) items.get(position);
        // A messageRes of 0 means the item has no subtitle.
        if (item.messageRes != 0) {
            TextView subTitle = this.subTitleView;

            item = (HelpItem) items.get(position);
            context = item.context.getString(item.messageRes);
            Intrinsics.checkNotNullExpressionValue(context, "context.getString(subTitle)");
            subTitle.setText(context);

            this.subTitleView.setVisibility(View.VISIBLE);

            this.titleView.setVisibility(View.GONE);

            // With a subtitle, the unpadded title shows above it in place of the padded one.
            this.titleNoPaddingView.setVisibility(View.VISIBLE);
        }

        return myView;
    }

}
