/*
 * Describes the trend explanation menu entry. It gives a title resource, TrendExplanationView as
 * the screen to open, an empty summary, and a completion flag read from the presenter's store.
 */
package unnamed;

import android.content.Context;

import com.jaldalin.app.cn.R;

public final class TrendExplanationItem implements MenuItemDescriptor {
    public Interactor presenter;

    @Override
    public final int getTitle() {
        return R.string.trendExplanationTitle;
    }

    @Override
    public final boolean isComplete() {
        // presenter must be a PreferenceWriter whose store value is a Boolean; a null value fails
        // on unboxing.
        return (Boolean) ((PreferenceWriter) this.presenter).store.getValue();
    }

    @Override
    public final Class getFragmentClass() {
        return TrendExplanationView.class;
    }

    @Override
    public final String getSummary(Context context) {
        return "";
    }
}
