package app.customer;

import kotlin.LazyKt;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import kotlin.Lazy;

import app.shimmer.ShimmerBlock;

public final class LazyLabelViewHolder extends ViewHolder {

    public final Lazy labelView;

    public LazyLabelViewHolder(View view) {
        super(view);
        // The label is held as a Lazy rather than fetched here.
        this.labelView = LazyKt.lazy(new ShimmerBlock(this, 18));
    }
}
