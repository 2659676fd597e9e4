package app.ui3;

import lazyinit.LazyFactory;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import runtime.LazyValue;

public final class DualLabelViewHolder extends RecyclerView.ViewHolder {
	/**
	 * Both views are looked up on first access, not when the holder is built.
	 */
	public final LazyValue nameView = LazyFactory.lazy(new TextViewLookup(this, 1));
	public final LazyValue valueView = LazyFactory.lazy(new TextViewLookup(this, 0));

	public DualLabelViewHolder(View itemView) {
		super(itemView);
	}
}
