/*
 * Implements the amount and advisor callbacks by casting the shared fragment to the type each
 * callback needs. setAmount expects a ProductHeaderFragment, and the other callbacks except
 * setLastFocused expect a SearchProductSearchFragment. An answered question starts an activity
 * built from the current query and the answer, and skipping reruns the current query. onMore and
 * onNo put a filter or category fragment, carrying the current search page, into the right or left
 * drawer and open it.
 */
package eu.galdarex.bgrouplibrary.fragments;

import app.product.related.AdvisorListener;

import app.gift.AmountListener;

import android.os.Bundle;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.user.PreferencesHolder;
import intents.ConsentIdResolver;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.activities.SearchActivity;
import eu.galdarex.bgrouplibrary.data.search.AdvisorQuestion;

public final class SearchProductSearchListener implements AmountListener, AdvisorListener {
    public final UserAwareFragment fragment;

    public SearchProductSearchListener(UserAwareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onQuestionAnswered(AdvisorQuestion advisorQuestion) {
        SearchProductSearchFragment f = (SearchProductSearchFragment) fragment;
        // A detached fragment has no context, so the answer is dropped and nothing is started.
        if (f.getContext() != null) {
            f.startActivityWithAnimation(ConsentIdResolver.newIntent(f.getContext(),
                    f.query, advisorQuestion));
        }
    }

    @Override
    public void onSkip() {
        SearchProductSearchFragment f = (SearchProductSearchFragment) fragment;
        SearchActivity activity;
        if (f.getActivity() instanceof SearchActivity) {
            activity = (SearchActivity) f.getActivity();
        } else {
            activity = null;
        }

        // Only a SearchActivity host has its category name cleared, which happens before
        // searchProducts runs; other hosts go straight to the search.
        if (activity != null) {
            activity.searchInsideCategoryName = null;
        }

        f.searchProducts(f.query, f.requestListener);
    }

    @Override
    public void setAmount(long amount) {
        ProductHeaderFragment f = (ProductHeaderFragment) fragment;
        // The amount is posted to the host activity's price data, so mActivity must be set when
        // this runs.
        f.mActivity.getPriceData().postValue(amount);
    }

    @Override
    public void setLastFocused(int lastFocused) {
        // Nothing to do
    }

    @Override
    public void onMore() {
        ProductSearchFilterFragment filterFragment = new ProductSearchFilterFragment();
        Bundle args = new Bundle();
        SearchProductSearchFragment f = (SearchProductSearchFragment) fragment;
        // The current search page goes in as a Serializable argument under the PRODUCT_SEARCH_PAGE
        // key, which the filter fragment receives through its arguments.
        args.putSerializable("PRODUCT_SEARCH_PAGE", f.productSearchPage);
        filterFragment.setArguments(args);
        FragmentManager fragmentManager = f.getParentFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Replacing the drawer content drops any filter fragment shown there before.
        fragmentTransaction.replace(R.id.right_drawer, filterFragment, null);
        fragmentTransaction.commit();
        // Assumes the fragment is attached and its activity has the search drawer (searchDrawerLayout).
        DrawerLayout drawer = f.getActivity().findViewById(R.id.searchDrawerLayout);
        drawer.openDrawer(8388613);
    }

    @Override
    public void onYes() {
        // Flips the global net-price flag and persists it, then calls notifyDataSetChanged() on the search adapter.
        MasterFragment.USE_NET_PRICE = !MasterFragment.USE_NET_PRICE;
        PreferencesHolder.put(MasterFragment.USE_NET_PRICE, "USE_NET_PRICE");
        ((SearchProductSearchFragment) fragment).getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onNo() {
        // Works like onMore, but with the category fragment placed in the left drawer.
        ProductSearchCategoryFragment categoryFragment = new ProductSearchCategoryFragment();
        Bundle args = new Bundle();
        SearchProductSearchFragment f = (SearchProductSearchFragment) fragment;
        args.putSerializable("PRODUCT_SEARCH_PAGE", f.productSearchPage);
        categoryFragment.setArguments(args);
        FragmentTransaction fragmentTransaction = f.getParentFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.left_drawer, categoryFragment, null);
        fragmentTransaction.commit();
        DrawerLayout drawer = f.getActivity().findViewById(R.id.searchDrawerLayout);
        drawer.openDrawer(8388611);
    }
}
