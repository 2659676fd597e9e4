/*
 * Keeps seven views from a product-detail layout under a ConstraintLayout root: header, footer,
 * image, overlay, a ViewPager and its indicator. The references are supplied ready-made through
 * the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import eu.galdarex.bgrouplibrary.views.productdetail.ViewPagerIndicator;

public final class ProductDetailBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final View headerView;

    public final View footerView;

    public final ImageView imageView;

    public final View overlayView;

    public final ViewPager pager;

    public final ViewPagerIndicator pagerIndicator;

    /**
     * Stores the references unchanged. headerView, footerView and overlayView are all plain View,
     * so their argument order matters even though swapping them would compile.
     */
    public ProductDetailBinding(
            ConstraintLayout rootView,
            View headerView,
            View footerView,
            ImageView imageView,
            View overlayView,
            ViewPager pager,
            ViewPagerIndicator pagerIndicator
    ) {
        this.rootView = rootView;
        this.headerView = headerView;
        this.footerView = footerView;
        this.imageView = imageView;
        this.overlayView = overlayView;
        this.pager = pager;
        this.pagerIndicator = pagerIndicator;
    }

    /**
     * Returns the ConstraintLayout passed first, which is the node callers attach.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
