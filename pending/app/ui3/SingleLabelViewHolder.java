package app.ui3;

import lazyinit.LazyFactory;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import runtime.LazyValue;

import app.callbacks3.SwitchedSupplier;

public final class SingleLabelViewHolder extends RecyclerView.ViewHolder {
	/**
	 * The label view is looked up once, on first access.
	 */
	public final LazyValue labelView = LazyFactory.lazy(new SwitchedSupplier(this, 4));

	public SingleLabelViewHolder(View itemView) {
		super(itemView);
	}
}
