package eu.galdarex.bgrouplibrary.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The root drawer layout of the search screen (activity_search); it behaves as the app's drawer
 * layout.
 */
public class SearchDrawerLayout extends BgroupDrawerLayout {

    public SearchDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
