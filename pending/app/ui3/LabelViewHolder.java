package app.ui3;

import lazyinit.LazyFactory;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import runtime.LazyValue;

public final class LabelViewHolder extends RecyclerView.ViewHolder {
	/**
	 * Both views are resolved lazily, on first access rather than at construction.
	 */
	public final LazyValue nameView = LazyFactory.lazy(new RiskIndicatorLookup(this, 1));
	public final LazyValue valueView = LazyFactory.lazy(new RiskIndicatorLookup(this, 0));

	public LabelViewHolder(View itemView) {
		super(itemView);
	}
}
