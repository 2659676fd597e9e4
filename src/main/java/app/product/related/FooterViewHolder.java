/*
 * Plain recycler holder with no fields; it only wraps the given view.
 */
package app.product.related;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class FooterViewHolder extends RecyclerView.ViewHolder {
    public FooterViewHolder( View view) {
        super(view);
    }
}
