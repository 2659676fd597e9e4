package common;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import eu.galdarex.bgrouplibrary.views.localization.TextViewLocalizable;
import eu.galdarex.bgrouplibrary.views.order.FilterView;

/**
 * The views of R.layout.activity_order_list as OrderListActivity looks them up in onCreate.
 * bottomBar (the approve bar) is not part of that layout and stays null there.
 */
public final class OrderHistoryBinding {
    public DrawerLayout drawerLayout;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    public FilterView filterView;
    public TextViewLocalizable emptyView;
    public RelativeLayout contentWrapper;
    public FrameLayout loadingRoot;
    public ConstraintLayout errorLayout;
    public TextView errorLink;
    public View errorAction;
    public ConstraintLayout bottomBar;
}
