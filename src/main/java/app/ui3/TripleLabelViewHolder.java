package app.ui3;

import kotlin.LazyKt;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;

/**
 * Holds three child views that are each found lazily on first access through SearchViewLookup,
 * with selectors 2, 1 and 0. A view that is never read is never looked up.
 */
public final class TripleLabelViewHolder extends RecyclerView.ViewHolder {
	public final Lazy firstView = LazyKt.lazy(new SearchViewLookup(this, 2));
	public final Lazy secondView = LazyKt.lazy(new SearchViewLookup(this, 1));
	public final Lazy thirdView = LazyKt.lazy(new SearchViewLookup(this, 0));

	public TripleLabelViewHolder(View itemView) {
		super(itemView);
	}
}
