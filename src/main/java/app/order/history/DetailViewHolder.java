/*
 * RecyclerView holder for one view with a RejectionItem field, null until set by binding code.
 */
package app.order.history;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class DetailViewHolder extends RecyclerView.ViewHolder {
    public RejectionItem mItem;

    public DetailViewHolder(View view) {
        super(view);
    }
}
