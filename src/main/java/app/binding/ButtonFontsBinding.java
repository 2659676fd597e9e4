/*
 * Maps the fragment_after_sales_confirmation layout onto a scroll root plus one button and two
 * text views. inflate creates the tree and passes its root to bind. bind requires each of the
 * three children and then casts the root. Any absent child ends binding with a
 * NullPointerException that names the missing resource.
 */
package app.binding;

import eu.galdarex.bgrouplibrary.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import eu.galdarex.bgrouplibrary.views.CutCornerViewProgressButton;
import eu.galdarex.bgrouplibrary.views.TextViewFont;

public final class ButtonFontsBinding implements ViewBinding {
    public final NestedScrollView scrollView;

    public final CutCornerViewProgressButton submitButton;

    public final TextViewFont titleText;

    public final TextViewFont subtitleText;

    public ButtonFontsBinding(
            NestedScrollView scrollView,
            CutCornerViewProgressButton submitButton,
            TextViewFont titleText,
            TextViewFont subtitleText
    ) {
        this.scrollView = scrollView;
        this.submitButton = submitButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public View getRoot() {
        return scrollView;
    }

    /** Inflates fragment_after_sales_confirmation (its views looked up by bind). */
    public static ButtonFontsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached and attached by hand afterwards, which keeps
        // parent-derived layout params either way. A null parent is only a problem when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_after_sales_confirmation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks submitButton, then titleText, then subtitleText, and stops at the first absent one.
     * The error therefore names only the earliest missing view.
     */
    public static ButtonFontsBinding bind(View rootView) {
        int id;
        id = R.id.submitButton;
        CutCornerViewProgressButton submitButton = rootView.findViewById(id);
        if (submitButton == null) {
            throw missing(rootView, id);
        }
        id = R.id.titleText;
        TextViewFont titleText = rootView.findViewById(id);
        if (titleText == null) {
            throw missing(rootView, id);
        }
        id = R.id.subtitleText;
        TextViewFont subtitleText = rootView.findViewById(id);
        if (subtitleText == null) {
            throw missing(rootView, id);
        }
        // The root cast comes last, so it only runs once all three lookups have passed. A root of
        // another type throws ClassCastException at this point.
        return new ButtonFontsBinding((NestedScrollView) rootView, submitButton, titleText, subtitleText);
    }

    /**
     * Returns the exception rather than throwing it so call sites can write throw missing(...).
     * The resource id is resolved to its name so the message is readable.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
