/*
 * Abstract RecyclerView view holder base that adds nothing beyond passing the item view up.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
  public BaseViewHolder(final View itemView) {
    super(itemView);
  }
}
