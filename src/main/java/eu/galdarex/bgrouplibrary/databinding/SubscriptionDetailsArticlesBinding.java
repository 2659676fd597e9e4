/*
 * Binds the subscription articles block. bind requires the article RecyclerView below the root and
 * wraps it in the nested ArticlesListBinding. Only then does it cast the root to LinearLayout.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import eu.galdarex.bgrouplibrary.R;

/**
 * The views of subscription_details_articles: the article list.
 */
public final class SubscriptionDetailsArticlesBinding implements ViewBinding {

    /** The list part of the articles row. */
    public static final class ArticlesListBinding {
        /**
         * This field is set once by the package-private constructor, so only this package creates
         * the wrapper.
         */
        public final RecyclerView recyclerView;

        ArticlesListBinding(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }
    }

    public final LinearLayout rootView;
    public final ArticlesListBinding articlesBinding;

    private SubscriptionDetailsArticlesBinding(LinearLayout rootView, ArticlesListBinding articlesBinding) {
        this.rootView = rootView;
        this.articlesBinding = articlesBinding;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SubscriptionDetailsArticlesBinding bind(View view) {
        // The list is fetched before the root cast, so a missing list is reported even when the
        // root has the wrong class.
        RecyclerView recyclerView = SubscriptionDetailsTileBinding.require(view, R.id.subscription_articles_list);
        return new SubscriptionDetailsArticlesBinding((LinearLayout) view, new ArticlesListBinding(recyclerView));
    }
}
