/*
 * Pairs a ViewPager with its page indicator inside a LinearLayout root, so callers reach both
 * through one object. getRoot returns the LinearLayout passed first.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import eu.galdarex.bgrouplibrary.views.productdetail.ViewPagerIndicator;

public final class ProductGalleryBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ViewPagerIndicator pagerIndicator;
    public final ViewPager viewPager;

    public ProductGalleryBinding(LinearLayout ll_base, ViewPagerIndicator pv_imagepager_pb, ViewPager pv_imagepager_static) {
        this.rootView = ll_base;
        this.pagerIndicator = pv_imagepager_pb;
        this.viewPager = pv_imagepager_static;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
