package eu.galdarex.bgrouplibrary.fragments;

import app.ui2.ProgressStateProvider;

import android.os.Bundle;
import android.view.View;

import androidx.core.view.ViewCompat;

import app.tiles.BaseDeliveryModeAdapter;
import app.ui.common.ProgressIndicatorHelper;

import androidx.recyclerview.widget.RecyclerView;

import eu.galdarex.bgrouplibrary.data.search.pagedata.Pagination;

/**
 * This class is responsible for loading further content while the pagination has a next page
 */
public abstract class ContinuousProductLoadingFragment<ADAPTER extends BaseDeliveryModeAdapter, ITEM_TYPE> extends RecyclerViewFragment<ADAPTER, ITEM_TYPE> {

	/**
	 * A null pagination means there is no next page.
	 */
	protected Pagination pagination;
	public boolean loading;

	protected ProgressIndicatorHelper requestListener = new ProgressStateProvider(this, 0);

	/**
	 * Used to return the progress layout ID
	 */
	public abstract int getProgressFragmentLayout();


	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Turns off nested scrolling for the list inside this fragment.
		ViewCompat.setNestedScrollingEnabled(recyclerView, false);
	}

	/**
	 * Used to check whether the pagination has a page after the current one
	 */
	public boolean hasNextPage() {
		// Example: current page 2 of 3 pages gives true, while page 3 of 3 gives false.
		return pagination != null && pagination.getCurrentPage() < pagination.getTotalPages();
	}

	/**
	 * Called to load the next part of the content
	 */
	public abstract void onContinueLoading(int page, int totalItemsCount);

	/**
	 * Set a model of pagination
	 */
	public void setPagination(Pagination pagination) {
		this.pagination = pagination;
	}

	/**
	 * Used to return the progress container ID
	 */
	public abstract int getProgressContainerId();

	@Override
	public RecyclerView.OnScrollListener getOnScrollListener() {
		// Every call returns a new listener bound to this fragment.
		return new ContinuousProductLoadingScrollListener(this);
	}
}
