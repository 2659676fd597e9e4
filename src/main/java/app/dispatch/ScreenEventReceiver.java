/*
 * Dispatches broadcast intents to a screen or helper chosen by an integer type. The constructor
 * fixes the type and stores the target object, and onReceive casts the target to the class that
 * type expects. Depending on the type, it refreshes a fragment, notifies a product adapter,
 * forwards search results, reloads the cart, shows a navigation dialog, or invalidates a holder.
 * The type and the target's class must agree, or the cast fails with ClassCastException when a
 * broadcast arrives.
 */
package app.dispatch;

import app.binding.TaggedHolder;
import app.dispatch.ConsentRefresher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;


import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.activities.SearchActivity;
import eu.galdarex.bgrouplibrary.data.search.facetdata.ProductSearchPage;
import eu.galdarex.bgrouplibrary.fragments.MasterFragment;
import eu.galdarex.bgrouplibrary.fragments.ProductRecommendationsFragment;
import eu.galdarex.bgrouplibrary.fragments.ProductReferenceFragment;
import eu.galdarex.bgrouplibrary.fragments.SearchProductSearchFragment;
import eu.galdarex.bgrouplibrary.fragments.checkout.cart.CartFragment;
import eu.galdarex.bgrouplibrary.tools.IntentClickListener;
import eu.galdarex.bgrouplibrary.tools.NavigationData;
import eu.galdarex.bgrouplibrary.tools.ResponseType;

public final class ScreenEventReceiver extends BroadcastReceiver {
    public final int type;
    public Object target;

    /**
     * The type cannot change after construction, but target is a non-final public field and may be
     * replaced later.
     */
    public ScreenEventReceiver(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // type selects the target type and how the broadcast is handled
        switch (this.type) {
            // Type 1 tells a MasterFragment that the localization changed.
            case 1:
                ((MasterFragment) this.target).onLocalizationChanged();
                return;
            case 2: {
                ProductRecommendationsFragment fragment = (ProductRecommendationsFragment) this.target;
                // The adapter may not exist yet if the fragment has not built its list, so the
                // refresh is skipped then.
                if (fragment.productAdapter != null) {
                    fragment.productAdapter.notifyDataSetChanged();
                }
                return;
            }
            case 3: {
                // Handled the same way as type 2, but for the product reference fragment.
                ProductReferenceFragment fragment = (ProductReferenceFragment) this.target;
                if (fragment.productAdapter != null) {
                    fragment.productAdapter.notifyDataSetChanged();
                }
                return;
            }
            // Type 4 hands the broadcast's Context to the ConsentRefresher.
            case 4:
                ((ConsentRefresher) this.target).refresh(context);
                return;
            case 5: {
                SearchActivity activity = (SearchActivity) this.target;
                Fragment currentFragment = activity.getCurrentFragment();
                // Results are delivered only when the current fragment is the product search
                // fragment. Otherwise the broadcast is dropped. A search inside a category has a
                // category id.
                if (currentFragment instanceof SearchProductSearchFragment) {
                    // Both extras may be absent, in which case null is passed on to the fragment.
                    ProductSearchPage productSearchPage = (ProductSearchPage) intent.getSerializableExtra("PRODUCT_SEARCH_PAGE");
                    String categoryQuery = intent.getStringExtra("PRODUCT_SEARCH_CATEGORY_QUERY");
                    ((SearchProductSearchFragment) currentFragment)
                            .onProductSearchFacetResults(productSearchPage, categoryQuery, activity.categoryId != null);
                }
                return;
            }
            // Type 6 reloads the cart of the target CartFragment.
            case 6:
                ((CartFragment) this.target).refreshCart();
                return;
            case 7:
                // Without the "extra.data" parcelable, nothing is shown.
                if (intent != null && intent.hasExtra("extra.data")) {
                    NavigationData data = (NavigationData) intent.getParcelableExtra("extra.data");
                    ResponseType owner = (ResponseType) this.target;
                    // The dialog uses the owner's activity as its context, so that activity must
                    // be an AppCompatActivity.
                    AlertDialog.Builder builder = new AlertDialog.Builder((AppCompatActivity) owner.activity, R.style.BgroupDialogTheme);
                    builder.setTitle(data.primaryText);
                    builder.setMessage(data.secondaryText);
                    // Listener mode 0 serves the positive button, labelled with tertiaryText. Mode
                    // 1 serves the negative button, labelled with message.
                    IntentClickListener positiveListener = new IntentClickListener(owner, data, 0);
                    builder.setPositiveButton(data.tertiaryText, positiveListener);
                    IntentClickListener negativeListener = new IntentClickListener(owner, data, 1);
                    builder.setNegativeButton(data.message, negativeListener);
                    builder.create().show();
                }
                return;
            // Type 8 invalidates the target TaggedHolder.
            case 8:
                ((TaggedHolder) this.target).invalidate();
                return;
            // Types 0, 9, 10 and the rest were library-internal (ExoPlayer battery, network-type and
            // audio-capability receivers, Firebase Messaging sync) or a dialog nothing registers.
        }
    }
}
