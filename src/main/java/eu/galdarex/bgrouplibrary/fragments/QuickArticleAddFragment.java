/*
 * Hosts the quick article entry view and connects it to cart handling. onCreateView inflates the
 * layout, requires the quick-add view inside it, and wraps both in a binding holder and a
 * presenter kept in mViews. setController then gives that view a suggestion adapter, a
 * QuickArticleAddController built around the given delegate, and its click listener. Cart
 * modification lists reported to this fragment are shown as confirm-only prompts through the host
 * BaseActivity's loading helper. onCreateView must run before setController, onUserChanged or
 * setSubscriptionRequestListener, because each of these reads mViews.
 */
package eu.galdarex.bgrouplibrary.fragments;

import app.gift.MarkerInterface;
import app.gift.ViewBindingHolder;

import app.ui2.QuickArticleAddPresenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView;
import androidx.fragment.app.FragmentActivity;

import app.ui.util.BaseDecoder;
import app.ui.search.MultiTypeCallbackAdapter;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.activities.BaseActivity;
import com.calvitro.mobile.lib.commerce.data.order.CartModificationList;
import eu.galdarex.bgrouplibrary.tools.AbstractCartEntryController;
import eu.galdarex.bgrouplibrary.tools.DefaultCartEntryController.CartModificationListListener;
import eu.galdarex.bgrouplibrary.tools.CartModificationPrompt;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;
import eu.galdarex.bgrouplibrary.tools.QuickArticleAddController;
import eu.galdarex.bgrouplibrary.views.QuickArticleAddView;

import app.tiles.SuggestionArrayAdapter;

public class QuickArticleAddFragment extends UserAwareFragment implements CartModificationListListener {

    /** Told when articles added here changed the subscription being edited. */
    public interface SubscriptionRequestListener extends MarkerInterface {
        void onSubscriptionUpdated();
    }

    /**
     * Stays null until onCreateView succeeds, so the methods below that dereference it throw if
     * they are called earlier.
     */
    private QuickArticleAddPresenter mViews;

    @Override
    public void onCartModificationList(CartModificationList cartModificationList) {
        // If the fragment is detached or its host is not a BaseActivity, the list is dropped
        // without showing anything.
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            CartModificationPrompt prompt = new CartModificationPrompt(cartModificationList);
            // Set before the prompt is handed to the loading helper so it is shown in its
            // confirm-only form.
            prompt.confirmOnly = true;
            ((BaseActivity) activity).loadingHelper.show(null, true, prompt);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with no parent, and its root must be a FrameLayout, or the cast
        // below throws ClassCastException.
        View view = (View)inflater.inflate(R.layout.fragment_quick_add_article, (ViewGroup)null, false);
        QuickArticleAddView articleAddView = (QuickArticleAddView) BaseDecoder.findDescendantView(view, R.id.quickArticleAddView);
        if(articleAddView != null) {
            FrameLayout layout = (FrameLayout) view;
            ViewBindingHolder newBinding = new ViewBindingHolder(5, layout, articleAddView, false);
            this.setViewBinding(newBinding);
            this.mViews = new QuickArticleAddPresenter(newBinding);
            return layout;
        } else {
            // A layout without the quick-add view fails at once, with the resource name in the
            // message rather than the bare id.
            String name = view.getResources().getResourceName(R.id.quickArticleAddView);
            throw new NullPointerException("Missing required view with ID: " + name);
        }
    }

    @Override
    public void onUserChanged() {
        super.onUserChanged();
        this.mViews.articleAddView.setUser(this.getUser());
    }

    /**
     * Each call replaces the adapter and the data controller on the view. This fragment is passed
     * to the controller, and it implements CartModificationListListener. The method also fills the
     * secondary text field with the adapter and the localized hint, so it must run after
     * onCreateView.
     */
    public void setController(AbstractCartEntryController delegateController) {
        QuickArticleAddView addView = this.mViews.articleAddView;
        addView.user = this.getUser();
        SuggestionArrayAdapter articleSuggestionAdapter = new SuggestionArrayAdapter(this);
        addView.adapter = articleSuggestionAdapter;
        addView.dataController = new QuickArticleAddController(this.getContext(), this, delegateController);
        // The same click listener is stored on the controller and registered as its action
        // listener.
        addView.dataController.clickListener = addView.clickListener;
        addView.dataController.setActionListener(addView.clickListener);
        // An existing pending-items adapter is kept, so items gathered before a controller swap
        // are not lost.
        if(addView.pendingItems == null) {
            addView.pendingItems = new MultiTypeCallbackAdapter(17);
        }
        ((AppCompatMultiAutoCompleteTextView) addView.views.secondary).setAdapter(addView.adapter);
        ((AppCompatMultiAutoCompleteTextView) addView.views.secondary).setHint(LocalizationManager.localize("cart_quick_add_hint").toString());
    }

    /**
     * The parameter is typed as MarkerInterface, so any marker implementation is passed through,
     * not only a SubscriptionRequestListener.
     */
    public void setSubscriptionRequestListener(MarkerInterface subscriptionRequestListener) {
        this.mViews.articleAddView.setSubscriptionRequestListener(subscriptionRequestListener);
    }
}
