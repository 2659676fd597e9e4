/*
 * Plain recycler holder carrying a mutable ViewBindingHolder state, null until assigned after
 * construction.
 */
package app.product.related;

import app.gift.ViewBindingHolder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class QuestionViewHolder extends RecyclerView.ViewHolder {
    public ViewBindingHolder state;

    public QuestionViewHolder( View view) {
        super(view);
    }
}
