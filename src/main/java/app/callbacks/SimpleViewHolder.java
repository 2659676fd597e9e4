/*
 * BaseViewHolder that only wraps the given item view, with no added state or binding.
 */
package app.callbacks;

import android.view.View;

import recycler.BaseViewHolder;

public final class SimpleViewHolder extends BaseViewHolder {

	public SimpleViewHolder(final View itemView) { super(itemView); }
}
