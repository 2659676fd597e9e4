/*
 * Inflates a row with a multi-entry autocomplete field and an add button, and fails fast with a
 * NullPointerException naming the first missing view. The constructor wires the button's click
 * handler, the comma tokenizer, the key listener and the text watcher, and enables the button only
 * when the pending items list is non-empty. bind must be called afterwards to supply the user, the
 * suggestion adapter and the QuickArticleAddController. It also sets the hint; the controller
 * shares this view's click listener for its actions.
 */
package eu.galdarex.bgrouplibrary.views;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.ClickHandler;
import adapters.InputTextWatcher;

import app.ui.util.BaseDecoder;

import app.gift.QuickAddKeyListener;
import app.gift.MarkerInterface;
import app.gift.ViewBindingHolder;

import app.ui.search.MultiTypeCallbackAdapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.MultiAutoCompleteTextView;

import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView;

import com.calvitro.mobile.lib.commerce.data.user.User;
import eu.galdarex.bgrouplibrary.tools.AbstractCartEntryController;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;
import eu.galdarex.bgrouplibrary.tools.QuickArticleAddController;
import eu.galdarex.bgrouplibrary.views.localization.SimpleProgressButton;

import app.callbacks.BaseToolbarActivity;

import java.util.ArrayList;

import eu.galdarex.bgrouplibrary.views.WrapperAdapter;

import app.tiles.SuggestionArrayAdapter;

public class QuickArticleAddView extends FrameLayout {

	public static final int DEFAULT_VALUE;

	static {
		DEFAULT_VALUE = 0;
	}

	public User user;
	public final WrapperAdapter clickListener;
	public final ViewBindingHolder views;
	public QuickArticleAddController dataController;
	public MultiTypeCallbackAdapter pendingItems;
	public SuggestionArrayAdapter adapter;
	public MarkerInterface subscriptionRequestListener;
	public String entryOrigin;

	public QuickArticleAddView(Context context, AttributeSet attributeSet) {

		super(context, attributeSet);

		this.clickListener = new WrapperAdapter(this, 26);

		View containerView = LayoutInflater.from(context).inflate(R.layout.view_quick_article_add, this, false);

		this.addView(containerView);

		// missingId is moved forward before each lookup, so the exception names the first view
		// that was not found.
		int missingId = R.id.autocompleteEditText;
		AppCompatMultiAutoCompleteTextView inputView = (AppCompatMultiAutoCompleteTextView) BaseDecoder.findDescendantView(containerView, R.id.autocompleteEditText);

		if (inputView != null) {

			missingId = R.id.btnAdd;
			SimpleProgressButton addButton = (SimpleProgressButton) BaseDecoder.findDescendantView(containerView, R.id.btnAdd);

			if (addButton != null) {

				LinearLayout rootLayout = (LinearLayout) containerView;
				ViewBindingHolder viewCache = new ViewBindingHolder(0);

				viewCache.primary = addButton;
				viewCache.secondary = inputView;
				// views is assigned only on this path; every other path ends in the throw below.
				this.views = viewCache;
				this.pendingItems = new MultiTypeCallbackAdapter(17);
				((SimpleProgressButton) this.views.primary).setOnClickListener(new ClickHandler(this, 21));
				((AppCompatMultiAutoCompleteTextView) this.views.secondary).setTokenizer(new MultiAutoCompleteTextView.CommaTokenizer());
				((AppCompatMultiAutoCompleteTextView) this.views.secondary).setThreshold(2);
				((AppCompatMultiAutoCompleteTextView) this.views.secondary).setOnKeyListener(new QuickAddKeyListener(this));
				((AppCompatMultiAutoCompleteTextView) this.views.secondary).addTextChangedListener(new InputTextWatcher(this, 2));
				((SimpleProgressButton) this.views.primary).setEnabled(!((ArrayList) this.pendingItems.target).isEmpty());
				return;
			}
		}

		String resourceName = containerView.getResources().getResourceName(missingId);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	public final void bind(BaseToolbarActivity afterSalesViewModel, User user, AbstractCartEntryController articleAddController) {

		this.user = user;
		this.adapter = new SuggestionArrayAdapter(afterSalesViewModel);
		// The controller gets the same click listener both as a field and as its action listener,
		// so its callbacks reach this view's wrapper.
		this.dataController = new QuickArticleAddController(afterSalesViewModel, afterSalesViewModel, articleAddController);
		this.dataController.clickListener = this.clickListener;
		this.dataController.setActionListener(this.clickListener);

		// Recreated only if it was cleared, so items already pending survive a second bind.
		if (this.pendingItems == null) {

			this.pendingItems = new MultiTypeCallbackAdapter(17);
		}

		((AppCompatMultiAutoCompleteTextView) this.views.secondary).setAdapter(this.adapter);
		((AppCompatMultiAutoCompleteTextView) this.views.secondary).setHint(LocalizationManager.localize("cart_quick_add_hint").toString());
	}

	public MarkerInterface getSubscriptionRequestListener() {

		return this.subscriptionRequestListener;
	}

	public void setEntryOrigin(String entryOrigin) {

		this.entryOrigin = entryOrigin;
	}

	public void setSubscriptionRequestListener(MarkerInterface subscriptionRequestListener) {

		this.subscriptionRequestListener = subscriptionRequestListener;
	}

	public void setUser(User user) {

		this.user = user;
	}
}
