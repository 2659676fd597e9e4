package app.customer;

import app.lazy.LazyFactory;

import android.view.View;

import app.recycler.ViewHolder;

import app.base.LazyValue;

import app.shimmer.ShimmerBlock;

public final class LazyLabelViewHolder extends ViewHolder {

    public final LazyValue labelView;

    public LazyLabelViewHolder(View view) {
        super(view);
        // The label is held as a LazyValue rather than fetched here.
        this.labelView = LazyFactory.lazy(new ShimmerBlock(this, 18));
    }
}
