/*
 * Wraps activity_subscription_details: inflate parses the layout with no parent, fetches the list,
 * its refresh layout and the progress overlay by id through
 * SubscriptionDetailsTileBinding.require, and binds the overlay as a LoadingContainerBinding
 * exposed as content.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import binding.LoadingContainerBinding;
import eu.galdarex.bgrouplibrary.R;

/**
 * The views of activity_subscription_details: the details list under pull-to-refresh and the
 * loading overlay (content).
 */
public final class ActivitySubscriptionDetailsBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    public final LoadingContainerBinding content;

    private ActivitySubscriptionDetailsBinding(RelativeLayout rootView, RecyclerView recyclerView,
                                               SwipeRefreshLayout refreshLayout, LoadingContainerBinding content) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.content = content;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ActivitySubscriptionDetailsBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_subscription_details, null, false);
        // The three views are fetched in this order, list first, and the constructor runs only
        // after all three lookups have returned.
        RecyclerView recyclerView = SubscriptionDetailsTileBinding.require(root, R.id.listView);
        SwipeRefreshLayout refreshLayout = SubscriptionDetailsTileBinding.require(root, R.id.refreshLayout);
        View overlay = SubscriptionDetailsTileBinding.require(root, R.id.progressLarge);
        // The root is cast to RelativeLayout, which throws ClassCastException for any other root
        // type; the overlay view itself is not kept, only the LoadingContainerBinding built from
        // it.
        return new ActivitySubscriptionDetailsBinding((RelativeLayout) root, recyclerView, refreshLayout,
                LoadingContainerBinding.bind(overlay));
    }
}
