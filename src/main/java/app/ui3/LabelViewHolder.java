package app.ui3;

import kotlin.LazyKt;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;

/**
 * Holds two child views that are found lazily on first access through RiskIndicatorLookup, with
 * selector 1 for the name and 0 for the value.
 */
public final class LabelViewHolder extends RecyclerView.ViewHolder {
	public final Lazy nameView = LazyKt.lazy(new RiskIndicatorLookup(this, 1));
	public final Lazy valueView = LazyKt.lazy(new RiskIndicatorLookup(this, 0));

	public LabelViewHolder(View itemView) {
		super(itemView);
	}
}
