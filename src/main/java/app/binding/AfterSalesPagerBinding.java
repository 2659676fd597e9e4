package app.binding;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Binding of the after-sales flow screen: its root, the loading overlay and the page pager.
 */
public final class AfterSalesPagerBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final TabContainerBinding tabContainer;
    public final ViewPager2 pager;

    public AfterSalesPagerBinding(FrameLayout root, TabContainerBinding tabContainer, ViewPager2 pager) {
        this.rootView = root;
        this.tabContainer = tabContainer;
        this.pager = pager;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
