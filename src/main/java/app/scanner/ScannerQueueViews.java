/*
 * Holds a RecyclerView and the SwipeRefreshLayout that goes with it for one screen.
 */
package app.scanner;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class ScannerQueueViews {
    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
}
