package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import app.binding.MainBinding;
import app.binding.TabContainerBinding;

/**
 * The subscription list screen on activity_generic_list, under the names the screen uses: the
 * list, its pull-to-refresh and the large progress overlay (tabView) that marks a running request.
 */
public final class ActivitySubscriptionBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;
    public final TabContainerBinding tabView;

    private ActivitySubscriptionBinding(LinearLayout rootView, RecyclerView recyclerView,
                                        SwipeRefreshLayout swipeRefresh, TabContainerBinding tabView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.tabView = tabView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /** The same layout and lookups as MainBinding. */
    public static ActivitySubscriptionBinding inflate(LayoutInflater inflater) {
        MainBinding main = MainBinding.inflate(inflater);
        return new ActivitySubscriptionBinding(main.rootView, main.recycler, main.refresh, main.emptyState);
    }
}
