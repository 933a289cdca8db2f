/*
 * RecyclerView adapter for the tour pager. It inflates one apptour_page layout per page and fills
 * it from the parallel arrays of title and text string ids, with the same image on every page. The
 * page count comes from TITLES alone, so TITLES and TEXTS must stay the same length.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldalin.app.cn.R;
import com.torvodor.app.ui.apptour.AppTourActivity;

/**
 * The pages of the app tour: each an image with a title and a text, in order.
 */
public final class AppTourPagerAdapter extends RecyclerView.Adapter<AppTourPagerAdapter.PageHolder> {
    /**
     * Position i shows TITLES[i] and TEXTS[i], so a new page needs an entry in both arrays, in the
     * same place.
     */
    private static final int[] TITLES = {R.string.appTourPage1Title, R.string.appTourPage2Title, R.string.appTourPage3Title};
    private static final int[] TEXTS = {R.string.appTourPage1Text, R.string.appTourPage2Text, R.string.appTourPage3Text};

    public final Context context;
    public final AppTourActivity activity;
    public final Resources resources;

    public AppTourPagerAdapter(Context context, AppTourActivity activity, Resources resources) {
        this.context = context;
        this.activity = activity;
        this.resources = resources;
    }

    @Override
    public PageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false, because RecyclerView adds the view to its parent
        // itself.
        return new PageHolder(LayoutInflater.from(context).inflate(R.layout.apptour_page, parent, false));
    }

    @Override
    public void onBindViewHolder(PageHolder holder, int position) {
        // The drawable is resolved against the context's theme, so any theme attributes it uses
        // take effect.
        holder.image.setImageDrawable(resources.getDrawable(R.drawable.apptour_page_image, context.getTheme()));
        holder.title.setText(resources.getString(TITLES[position]));
        holder.text.setText(resources.getString(TEXTS[position]));
    }

    @Override
    public int getItemCount() {
        // If TEXTS were shorter than TITLES, binding the last positions would throw
        // ArrayIndexOutOfBoundsException.
        return TITLES.length;
    }

    /**
     * Looks up its three views once, when it is created, so that binding a page does no
     * findViewById.
     */
    public static final class PageHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView title;
        public final TextView text;

        public PageHolder(View view) {
            super(view);
            image = view.findViewById(R.id.appTourPageImage);
            title = view.findViewById(R.id.appTourPageTitle);
            text = view.findViewById(R.id.appTourPageText);
        }
    }
}
