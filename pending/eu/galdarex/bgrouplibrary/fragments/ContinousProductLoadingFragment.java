/*
 * Base for list fragments that ask for the next page once the user scrolls to the bottom of the
 * recycler view. The scroll listener checks the loading flag and hasNextPage, then calls the
 * subclass hook onContinueLoading with the following page number and the page size held by
 * pagination, and sets loading so later scroll events are ignored. Subclasses supply pagination
 * through setPagination, plus the progress layout and container ids that requestListener hands
 * out.
 */
package eu.galdarex.bgrouplibrary.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import eu.galdarex.bgrouplibrary.data.search.pagedata.Pagination;

import eu.galdarex.bgrouplibrary.adapter.DefaultAdapter;
import eu.galdarex.bgrouplibrary.utils.FragmentProgressRequestListener;

public abstract class ContinousProductLoadingFragment<ADAPTER extends DefaultAdapter, ITEM_TYPE> extends
        RecyclerViewFragment<ADAPTER, ITEM_TYPE> {

    protected Pagination pagination;

    protected boolean loading;

    /**
     * Forwards to the abstract getters on every call, so the ids come from the subclass at the
     * moment they are asked for.
     */
    protected FragmentProgressRequestListener requestListener = new FragmentProgressRequestListener() {
        @Override
        public MasterFragment getFragment() {
            return ContinousProductLoadingFragment.this;
        }

        @Override
        public int getContainerId() {
            return getProgressContainerId();
        }

        @Override
        public int getProgressFragmentLayoutId() {
            return getProgressFragmentLayout();
        }
    };

    protected abstract int getProgressFragmentLayout();

    protected abstract int getProgressContainerId();

    protected abstract void onContinueLoading(int currentPage, int pageSize);

    protected static final int pageSize = 12;

    public void setPagination(Pagination pagination) {
        this.pagination = pagination;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Nested scrolling is turned off here, after super has set up the list.
        ViewCompat.setNestedScrollingEnabled(recyclerView, false);
    }

    @Override
    public RecyclerView.OnScrollListener getOnScrollListener() {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // While a page request is outstanding, scroll state changes start no new request.
                if (loading) {
                    return;
                }

                // canScrollVertically(1) is false once the list cannot move further down; with
                // currentPage 2 of 5 this requests page 3.
                if (!recyclerView.canScrollVertically(1) && hasNextPage()) {
                    //scrolled to bottom
                    onContinueLoading(pagination.getCurrentPage() + 1, pagination.getPageSize());
                    loading = true;
                }
            }
        };
    }

    protected boolean hasNextPage() {
        // A null pagination counts as no next page; on page 5 of 5 the check fails and loading
        // stops.
        return pagination != null && pagination.getCurrentPage() < pagination.getTotalPages();
    }


}
