/*
 * Holds nine views for a scanner screen under a ConstraintLayout root. These are an
 * AdvancedScannerButton, two ImageViews, three plain Views, a ViewPager and its indicator. No
 * lookup happens here, so every reference comes through the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import eu.galdarex.bgrouplibrary.views.AdvancedScannerButton;
import eu.galdarex.bgrouplibrary.views.productdetail.ViewPagerIndicator;

public final class ScannerBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final View headerView;

    public final View contentView;

    public final AdvancedScannerButton scannerButton;

    public final ImageView imageView;

    public final ImageView thumbnailView;

    public final View dividerView;

    public final ViewPager pager;

    public final ViewPagerIndicator pagerIndicator;

    /**
     * Each argument is stored as given. imageView and thumbnailView share ImageView, and
     * headerView, contentView and dividerView share View. Keep those same-typed arguments in
     * order, because the compiler cannot catch a swap.
     */
    public ScannerBinding(
            ConstraintLayout rootView,
            View headerView,
            View contentView,
            AdvancedScannerButton scannerButton,
            ImageView imageView,
            ImageView thumbnailView,
            View dividerView,
            ViewPager pager,
            ViewPagerIndicator pagerIndicator
    ) {
        this.rootView = rootView;
        this.headerView = headerView;
        this.contentView = contentView;
        this.scannerButton = scannerButton;
        this.imageView = imageView;
        this.thumbnailView = thumbnailView;
        this.dividerView = dividerView;
        this.pager = pager;
        this.pagerIndicator = pagerIndicator;
    }

    /**
     * The ConstraintLayout is what callers add to the view hierarchy.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
