package eu.galdarex.bgrouplibrary.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of the main screen's pages (ViewPagerFragment): a ViewPager inflated from its layout.
 */
public class BgroupViewPager extends ViewPager {

    public BgroupViewPager(Context context) {
        super(context);
    }

    public BgroupViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
