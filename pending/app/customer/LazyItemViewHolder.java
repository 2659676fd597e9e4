package app.customer;

import app.lazy.LazyFactory;

import android.view.View;

import app.recycler.ViewHolder;

import app.base.LazyValue;

public final class LazyItemViewHolder extends ViewHolder {

    public final LazyValue titleView;
    public final LazyValue subtitleView;

    public LazyItemViewHolder(View view) {
        super(view);
        // ViewLookup receives this holder with 1 for title and 0 for subtitle.
        this.titleView = LazyFactory.lazy(new ViewLookup(this, 1));
        this.subtitleView = LazyFactory.lazy(new ViewLookup(this, 0));
    }
}
