/*
 * View holder whose two view references are Lazy values, each made from a ViewLookup over this
 * holder, so no lookup runs until a value is first read.
 */
package app.customer;

import kotlin.LazyKt;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import kotlin.Lazy;

public final class LazyItemViewHolder extends ViewHolder {

    public final Lazy titleView;
    public final Lazy subtitleView;

    public LazyItemViewHolder(View view) {
        super(view);
        // titleView is built with ViewLookup argument 1 and subtitleView with 0.
        this.titleView = LazyKt.lazy(new ViewLookup(this, 1));
        this.subtitleView = LazyKt.lazy(new ViewLookup(this, 0));
    }
}
