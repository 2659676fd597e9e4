/*
 * Turns the fragment_after_sales_select_reasons layout into typed view references. inflate builds
 * the view tree and hands its root to bind. bind looks up each child by resource id, fails fast on
 * the first one that is absent, and only then casts the root and calls the constructor. The root
 * view doubles as scrollView and is what getRoot returns.
 */
package app.binding;

import eu.galdarex.bgrouplibrary.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import eu.galdarex.bgrouplibrary.views.BernerSpinner;
import eu.galdarex.bgrouplibrary.views.TextViewFont;
import eu.galdarex.bgrouplibrary.views.aftersales.AfterSalesFreeText;
import eu.galdarex.bgrouplibrary.views.localization.SimpleProgressButton;

public final class AfterSalesFormBinding implements ViewBinding {
    public final NestedScrollView scrollView;

    public final AfterSalesFreeText commentText;

    public final SimpleProgressButton submitButton;

    public final AfterSalesFreeText noteText;

    public final AfterSalesFreeText detailText;

    public final BernerSpinner firstSpinner;

    public final BernerSpinner secondSpinner;

    public final BernerSpinner thirdSpinner;

    public final TextViewFont descriptionText;

    public AfterSalesFormBinding(
            NestedScrollView scrollView,
            AfterSalesFreeText commentText,
            SimpleProgressButton submitButton,
            AfterSalesFreeText noteText,
            AfterSalesFreeText detailText,
            BernerSpinner firstSpinner,
            BernerSpinner secondSpinner,
            BernerSpinner thirdSpinner,
            TextViewFont descriptionText
    ) {
        this.scrollView = scrollView;
        this.commentText = commentText;
        this.submitButton = submitButton;
        this.noteText = noteText;
        this.detailText = detailText;
        this.firstSpinner = firstSpinner;
        this.secondSpinner = secondSpinner;
        this.thirdSpinner = thirdSpinner;
        this.descriptionText = descriptionText;
    }

    @Override
    public View getRoot() {
        return scrollView;
    }

    /** Inflates fragment_after_sales_select_reasons (its views looked up by bind). */
    public static AfterSalesFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToParent false still lets the inflater build layout params
        // from the parent, but leaves attaching to the next step. When attachToParent is true,
        // parent must be non-null, because addView is called on it.
        View root = inflater.inflate(R.layout.fragment_after_sales_select_reasons, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a missing view throws only after the root is already in
        // the parent.
        return bind(root);
    }

    /**
     * Lookups run in a fixed order, and the first null stops the method. For example, if both
     * noteText and thirdSpinner are absent, only noteText is reported.
     */
    public static AfterSalesFormBinding bind(View rootView) {
        // One variable is reused for each id so that missing always receives the id whose lookup
        // just failed.
        int id;
        id = R.id.commentText;
        // findViewById searches the root and its descendants and returns the first match. Two
        // views sharing an id therefore resolve to whichever comes first in the tree.
        AfterSalesFreeText commentText = rootView.findViewById(id);
        if (commentText == null) {
            throw missing(rootView, id);
        }
        id = R.id.submitButton;
        SimpleProgressButton submitButton = rootView.findViewById(id);
        if (submitButton == null) {
            throw missing(rootView, id);
        }
        id = R.id.noteText;
        AfterSalesFreeText noteText = rootView.findViewById(id);
        if (noteText == null) {
            throw missing(rootView, id);
        }
        id = R.id.detailText;
        AfterSalesFreeText detailText = rootView.findViewById(id);
        if (detailText == null) {
            throw missing(rootView, id);
        }
        id = R.id.firstSpinner;
        BernerSpinner firstSpinner = rootView.findViewById(id);
        if (firstSpinner == null) {
            throw missing(rootView, id);
        }
        id = R.id.secondSpinner;
        BernerSpinner secondSpinner = rootView.findViewById(id);
        if (secondSpinner == null) {
            throw missing(rootView, id);
        }
        id = R.id.thirdSpinner;
        BernerSpinner thirdSpinner = rootView.findViewById(id);
        if (thirdSpinner == null) {
            throw missing(rootView, id);
        }
        id = R.id.descriptionText;
        TextViewFont descriptionText = rootView.findViewById(id);
        if (descriptionText == null) {
            throw missing(rootView, id);
        }
        // The cast runs only after all eight lookups succeed. A root that is not a
        // NestedScrollView therefore fails with ClassCastException, and only once no view is
        // missing.
        return new AfterSalesFormBinding((NestedScrollView) rootView, commentText, submitButton, noteText, detailText, firstSpinner, secondSpinner, thirdSpinner, descriptionText);
    }

    /**
     * Builds the exception without throwing it, so each caller writes throw missing(...) and the
     * compiler sees that the branch ends. getResourceName turns the int id into its full resource
     * name for the message.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
