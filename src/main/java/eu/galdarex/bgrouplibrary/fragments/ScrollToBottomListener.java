/*
 * When clicked, smoothly scrolls the fragment's out-phased article ScrollView down to the bottom
 * of its first child.
 */
package eu.galdarex.bgrouplibrary.fragments;

import android.view.View;
import android.widget.ScrollView;

public final class ScrollToBottomListener implements View.OnClickListener {
    public final ProductInformationCallback host;

    public ScrollToBottomListener(ProductInformationCallback host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        ScrollView outPhasedArticleLayout = host.fragment.outPhasedArticleLayout;
        // An empty ScrollView gives a target of 0, which is the top.
        int contentBottom = outPhasedArticleLayout.getChildCount() > 0
                ? outPhasedArticleLayout.getChildAt(0).getBottom() : 0;
        outPhasedArticleLayout.smoothScrollTo(0, contentBottom);
    }
}
