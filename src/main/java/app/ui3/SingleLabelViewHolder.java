package app.ui3;

import kotlin.LazyKt;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;

import app.callbacks3.SwitchedSupplier;

/**
 * Holds one child view that is found lazily on first access through SwitchedSupplier with selector
 * 4.
 */
public final class SingleLabelViewHolder extends RecyclerView.ViewHolder {
	public final Lazy labelView = LazyKt.lazy(new SwitchedSupplier(this, 4));

	public SingleLabelViewHolder(View itemView) {
		super(itemView);
	}
}
