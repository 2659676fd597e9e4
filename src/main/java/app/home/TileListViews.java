/*
 * Holds a SwipeRefreshLayout and a RecyclerView as public mutable fields for callers to assign.
 */
package app.home;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class TileListViews {
    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView recyclerView;
}
