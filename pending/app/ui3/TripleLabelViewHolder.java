package app.ui3;

import lazyinit.LazyFactory;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import runtime.LazyValue;

public final class TripleLabelViewHolder extends RecyclerView.ViewHolder {
	/**
	 * All three views are resolved lazily, on first access rather than at construction.
	 */
	public final LazyValue firstView = LazyFactory.lazy(new SearchViewLookup(this, 2));
	public final LazyValue secondView = LazyFactory.lazy(new SearchViewLookup(this, 1));
	public final LazyValue thirdView = LazyFactory.lazy(new SearchViewLookup(this, 0));

	public TripleLabelViewHolder(View itemView) {
		super(itemView);
	}
}
