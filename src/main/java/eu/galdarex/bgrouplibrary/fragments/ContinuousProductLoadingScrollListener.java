/*
 * Requests the next page of products once the list can no longer scroll downward and the fragment
 * reports another page, using the fragment's loading flag to keep a second request from starting
 * meanwhile.
 */
package eu.galdarex.bgrouplibrary.fragments;

import androidx.recyclerview.widget.RecyclerView;


public final class ContinuousProductLoadingScrollListener extends RecyclerView.OnScrollListener {

    public final ContinuousProductLoadingFragment fragment;

    public ContinuousProductLoadingScrollListener(ContinuousProductLoadingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView rv, int newState) {
        if (fragment.loading) return;
        if (!rv.canScrollVertically(1) && fragment.hasNextPage()) {
            // The page number is the current page plus one, so with current page 2 and size 20
            // page 3 of size 20 is requested; loading is set afterwards and stays set until the
            // fragment clears it.
            fragment.onContinueLoading(fragment.pagination.getCurrentPage() + 1, fragment.pagination.getPageSize());
            fragment.loading = true;
        }
    }
}
